/*
 * Checks JCSP key classes directly: the RSA public and private key wrappers around JDK RSA keys,
 * the 3DES key generator with the parameters it takes and refuses, and symmetric key specs made
 * from data. JCSP is installed first in setUp so the 3DES generator can be found.
 */
package ru.ZalteVio.JCSP.Key;

import static org.junit.Assert.*;

import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.ZalteVio.JCP.ASN.PKIX1Explicit88.SubjectPublicKeyInfo;
import ru.ZalteVio.JCP.params.AlgIdSpec;
import ru.ZalteVio.JCP.params.AlgIdSpecForeign;
import ru.ZalteVio.JCP.spec.NameAlgIdSpecForeign;
import ru.ZalteVio.JCSP.Key.foreign.ForeignSymmetricKey;
import ru.ZalteVio.JCSP.Key.foreign.SymmetricKeySpec;
import ru.ZalteVio.JCSP.Key.rsa.RSAPrivateKey;
import ru.ZalteVio.JCSP.Key.rsa.RSAPublicKey;
import ru.ZalteVio.JCSP.params.PasswordParamsInterface;

public class KeysTest {

    /**
     * A 1024-bit JDK pair made once in setUp and shared by the RSA tests.
     */
    static KeyPair rsa;

    @BeforeClass
    public static void setUp() throws Exception {
        ru.ZalteVio.JCSP.TestCerts.install();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        rsa = generator.generateKeyPair();
    }

    @Test
    public void rsaPublicKeyReadsAndWritesItsSubjectPublicKeyInfo() throws Exception {
        byte[] encoded = rsa.getPublic().getEncoded();
        // The key is built from the X.509 SubjectPublicKeyInfo bytes, and re-encoding its decoded
        // structure must give exactly those bytes back.
        RSAPublicKey key = new RSAPublicKey(encoded, false);
        assertEquals("RSA", key.getAlgorithm());
        assertEquals(1024, key.keySize);
        Asn1BerEncodeBuffer buffer = new Asn1BerEncodeBuffer();
        ((SubjectPublicKeyInfo) key.getDecoded()).encode(buffer);
        assertArrayEquals(encoded, buffer.getMsgCopy());
        try {
            // Four bytes that do not form a SubjectPublicKeyInfo must give
            // InvalidKeySpecException.
            new RSAPublicKey(new byte[] { 4, 2, 1, 1 }, false);
            fail("not a SubjectPublicKeyInfo accepted");
        } catch (InvalidKeySpecException expected) {
        }
    }

    @Test
    public void rsaPrivateKeyTakesOnlyRsaKeys() throws Exception {
        // The spec pairs RSA parameters and size 1024 with the JDK private key, and the algorithm
        // is reported as RSA.
        RSAPrivateKey key = new RSAPrivateKey(new PrivateKeySpec(new AlgIdSpecForeign(AlgIdSpecForeign.OID_RSA), 1024, rsa.getPrivate()));
        assertEquals("RSA", key.getAlgorithm());
        assertEquals(1024, key.keySize);
        AlgIdSpec gost = new AlgIdSpec(AlgIdSpec.OID_PARAMS_SIG_2012_256, AlgIdSpec.OID_CRYPT_CP_A, AlgIdSpec.OID_CRYPT_CP_A, AlgIdSpec.OID_CRYPT_CP_A);
        try {
            // GOST 2012-256 parameters are refused even with no key object, and the message must
            // be the bundle's NotRSAParam text. A null spec gives NullParam.
            new RSAPrivateKey(new PrivateKeySpec(gost, 256, null));
            fail("GOST key accepted");
        } catch (InvalidKeySpecException e) {
            assertEquals(RSAPrivateKey.resource.getString("NotRSAParam"), e.getMessage());
        }
        try {
            new RSAPrivateKey(null);
            fail("null key accepted");
        } catch (InvalidKeySpecException e) {
            assertEquals(RSAPrivateKey.resource.getString("NullParam"), e.getMessage());
        }
    }

    @Test
    public void tripleDesGeneratorMakesCspKeysAndRefusesOtherParameters() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("3DES", "JCSP");
        // Two inits with different parameter kinds, a named foreign spec and then a password
        // lambda, must both give 3DES keys of 192 bits with different inner keys.
        generator.init(new NameAlgIdSpecForeign(AlgIdSpecForeign.OID_RSA, "key"));
        PasswordParamsInterface password = () -> "secret".toCharArray();
        ForeignSymmetricKey first = (ForeignSymmetricKey) generator.generateKey();
        generator.init(password);
        ForeignSymmetricKey second = (ForeignSymmetricKey) generator.generateKey();
        assertEquals("3DES", first.getAlgorithm());
        assertEquals(192, ((AbstractKeySpec) first.getSpec()).getKeyLength());
        assertNotEquals(((AbstractEncryptionKeySpec) first.getSpec()).insideKey, ((AbstractEncryptionKeySpec) second.getSpec()).insideKey);
        try {
            // A plain key size is refused with IllegalArgumentException, and IV parameters with
            // InvalidAlgorithmParameterException carrying GenKeyErr.
            generator.init(128);
            fail("key size accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            generator.init((AlgorithmParameterSpec) new IvParameterSpec(new byte[8]));
            fail("IV parameters accepted");
        } catch (InvalidAlgorithmParameterException e) {
            assertEquals(GostKeyGenerator.resource.getString("GenKeyErr"), e.getMessage());
        }
        byte[] iv = { 1, 2, 3 };
        // The IV array is kept as given and not copied, so getIV returns the same object.
        assertSame(iv, new ForeignSymmetricKey((JCSPSecretKeyInterface) first.getSpec(), iv).getIV());
    }

    @Test
    public void symmetricKeySpecDerivesTheKeyFromTheDataHash() throws Exception {
        AlgIdSpecForeign params = new AlgIdSpecForeign(AlgIdSpecForeign.OID_RSA);
        SymmetricKeySpec key = new SymmetricKeySpec("data".getBytes(), "3DES", params);
        // Equal data give equal inner keys whether the name is 3DES or CP_3DES, and other data
        // give a different one.
        assertEquals(key.insideKey, new SymmetricKeySpec("data".getBytes(), "CP_3DES", params).insideKey);
        assertNotEquals(key.insideKey, new SymmetricKeySpec("other".getBytes(), "3DES", params).insideKey);
        // clone makes a new inner key object equal to the original and keeps the algorithm name.
        SymmetricKeySpec copy = (SymmetricKeySpec) key.clone();
        assertEquals(key.insideKey, copy.insideKey);
        assertNotSame(key.insideKey, copy.insideKey);
        assertEquals("3DES", copy.getAlgorithmName());
    }
}
