/*
 * Exercises the JCSP provider through the standard JCA entry points: GOST key pairs and ephemeral
 * keys, digests, signatures, key agreement followed by key wrap and encryption, and the
 * CSPKeyStore over container folders. TestCerts.install runs once before the tests, so
 * certificates yield JCSP public keys. The helpers agree and container serve the agreement and key
 * store tests.
 */
package ru.ZalteVio.JCSP;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.util.encoders.Hex;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.ZalteVio.JCP.Key.InternalGostPrivateKey;
import ru.ZalteVio.JCP.Key.PrivateKeyInterface;
import ru.ZalteVio.JCP.Key.SpecKey;
import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.params.AlgIdSpec;
import ru.ZalteVio.JCP.params.CryptParamsSpec;
import ru.ZalteVio.JCP.params.OID;
import ru.ZalteVio.JCSP.Key.Gost28147KeySpec;
import ru.ZalteVio.JCSP.Key.GostKeyFactory;
import ru.ZalteVio.JCSP.Key.GostPublicKey;
import ru.ZalteVio.JCSP.Key.rsa.RSAPrivateKey;
import ru.ZalteVio.JCSP.MSCAPI.CspContext;

public class JCSPServicesTest {

    @BeforeClass
    public static void install() {
        TestCerts.install();
    }

    /**
     * The columns are the key pair algorithm, the OID of its key parameters, a signature algorithm
     * name and that same signature's OID. The rows follow the same order as the ephemeral names in
     * the first test.
     */
    static final String[][] KEYS = {
        { "GOST3410EL", "1.2.643.2.2.19", "GOST3411withGOST3410EL", "1.2.643.2.2.3" },
        { "GOST3410_2012_256", "1.2.643.7.1.1.1.1", "GOST3411_2012_256withGOST3410_2012_256", "1.2.643.7.1.1.3.2" },
        { "GOST3410_2012_512", "1.2.643.7.1.1.1.2", "GOST3411_2012_512withGOST3410_2012_512", "1.2.643.7.1.1.3.3" } };

    @Test
    public void keyPairsAreJcspKeysAndEphemeralOnesTakeTheOtherKeysParameters() throws Exception {
        String[] ephemeral = { "GOST3410DHELEPH", "GOST3410DHEPH_2012_256", "GOST3410DHEPH_2012_512" };
        KeyPair previous = null;
        for (int i = 0; i < KEYS.length; i++) {
            KeyPair pair = KeyPairGenerator.getInstance(KEYS[i][0], "JCSP").generateKeyPair();
            // Both halves of the pair must carry the row's parameter OID: the public key through
            // SpecKey, the private key through its internal spec.
            assertEquals(new OID(KEYS[i][1]), ((SpecKey) pair.getPublic()).getSpec().getParams().getOID());
            PrivateKeyInterface spec = (PrivateKeyInterface) ((InternalGostPrivateKey) pair.getPrivate()).getSpec();
            assertEquals(new OID(KEYS[i][1]), ((AlgIdInterface) spec.getParams()).getOID());
            assertEquals(KEYS[i][0], pair.getPublic().getAlgorithm());

            KeyPairGenerator generator = KeyPairGenerator.getInstance(ephemeral[i], "JCSP");
            // The ephemeral generator takes the long-term key's parameters, and the test asserts
            // that the very same parameter object comes back, not an equal copy.
            generator.initialize(((SpecKey) pair.getPublic()).getSpec().getParams());
            assertSame(((SpecKey) pair.getPublic()).getSpec().getParams(),
                ((SpecKey) generator.generateKeyPair().getPublic()).getSpec().getParams());
            // From the second row on, parameters of the previous row's key kind must be refused.
            // For example, GOST3410EL parameters given to the 2012-256 ephemeral generator.
            if (previous != null) {
                try {
                    generator.initialize(((SpecKey) previous.getPublic()).getSpec().getParams());
                    fail("parameters of another key kind accepted");
                } catch (InvalidAlgorithmParameterException expected) {
                }
            }
            previous = pair;
        }
    }

    @Test
    public void digestsGiveTheStandardsExamples() throws Exception {
        // m1 is a 63-byte ASCII string. The three lookups reach digests by bare OID, by name and
        // by an OID.-prefixed OID, and each result is compared as lowercase hex.
        byte[] m1 = "012345678901234567890123456789012345678901234567890123456789012".getBytes(StandardCharsets.US_ASCII);
        assertEquals("981e5f3ca30c841487830f84fb433e13ac1101569b9c13584ac483234cd656c0",
            Hex.toHexString(MessageDigest.getInstance("1.2.643.2.2.9", "JCSP").digest(new byte[0])));
        assertEquals("9d151eefd8590b89daa6ba6cb74af9275dd051026bb149a452fd84e5e57b5500",
            Hex.toHexString(MessageDigest.getInstance("GOST3411_2012_256", "JCSP").digest(m1)));
        assertEquals("1b54d01a4af5b9d5cc3d86d68d285462b19abc2475222f35c085122be4ba1ffa00ad30f8767b3a82384c6574f024c311e2a481332b08ef7f41797891c1646f48",
            Hex.toHexString(MessageDigest.getInstance("OID.1.2.643.7.1.1.2.3", "JCSP").digest(m1)));
    }

    @Test
    public void signaturesVerifyAndRefuseChangedData() throws Exception {
        for (String[] key : KEYS) {
            KeyPair pair = KeyPairGenerator.getInstance(key[0], "JCSP").generateKeyPair();
            Signature signer = Signature.getInstance(key[2], "JCSP");
            signer.initSign(pair.getPrivate());
            signer.update("data".getBytes());
            byte[] signature = signer.sign();
            // The signature is made under the algorithm name and verified under its OID, so both
            // lookups must reach the same algorithm.
            Signature verifier = Signature.getInstance(key[3], "JCSP");
            verifier.initVerify(pair.getPublic());
            verifier.update("data".getBytes());
            assertTrue(key[0], verifier.verify(signature));
            // Calling initVerify again resets the verifier, so the second check covers only the
            // changed data. One changed letter must make the same signature fail.
            verifier.initVerify(pair.getPublic());
            verifier.update("date".getBytes());
            assertFalse(key[0], verifier.verify(signature));
        }
    }

    @Test
    public void certificatesGiveJcspKeysForAgreementAndKeyWrap() throws Exception {
        KeyPair recipient = TestCerts.keyPair();
        X509Certificate cert = TestCerts.certificate("CN=recipient", recipient.getPublic(), "CN=recipient", recipient.getPrivate(), false);
        PublicKey certKey = cert.getPublicKey();
        assertTrue(certKey instanceof GostPublicKey);
        cert.verify(certKey, "JCSP");

        KeyPairGenerator generator = KeyPairGenerator.getInstance("GOST3410DHEPH_2012_256", "JCSP");
        // The ephemeral pair is built on the certificate key's parameters, because both sides of
        // the agreement must share them.
        generator.initialize(((SpecKey) certKey).getSpec().getParams());
        KeyPair ephemeral = generator.generateKeyPair();
        byte[] ukm = new byte[8];
        SecureRandom.getInstance("CPRandom", "JCSP").nextBytes(ukm);
        // The sender uses its ephemeral private key and the certificate key, and the receiver uses
        // the recipient's private key and the ephemeral public key. With the same 8-byte ukm, both
        // must derive identical GOST28147 key bytes.
        SecretKey sender = agree(certKey.getAlgorithm(), ephemeral.getPrivate(), certKey, ukm);
        SecretKey receiver = agree(certKey.getAlgorithm(), recipient.getPrivate(), ephemeral.getPublic(), ukm);
        assertArrayEquals(((Gost28147KeySpec) ((SpecKey) sender).getSpec()).getKey(), ((Gost28147KeySpec) ((SpecKey) receiver).getSpec()).getKey());
        OID paramSet = ((SpecKey) sender).getSpec().getParams().getOID();
        assertEquals(AlgIdSpec.OID_CRYPT_TC26_Z, paramSet);

        SecretKey content = KeyGenerator.getInstance("GOST28147", "JCSP").generateKey();
        Cipher wrap = Cipher.getInstance("GOST28147/SIMPLE_EXPORT/NoPadding", "JCSP");
        wrap.init(Cipher.WRAP_MODE, sender, CryptParamsSpec.getInstance(paramSet));
        byte[] wrapped = wrap.wrap(content);
        Cipher unwrap = Cipher.getInstance("GOST28147/SIMPLE_EXPORT/NoPadding", "JCSP");
        unwrap.init(Cipher.UNWRAP_MODE, receiver, CryptParamsSpec.getInstance(paramSet));
        Key unwrapped = unwrap.unwrap(wrapped, "GOST28147", Cipher.SECRET_KEY);
        assertArrayEquals(((Gost28147KeySpec) ((SpecKey) content).getSpec()).getKey(), ((Gost28147KeySpec) ((SpecKey) unwrapped).getSpec()).getKey());
        // Flipping one bit of the wrapped blob must make unwrap throw InvalidKeyException rather
        // than yield another key.
        wrapped[3] ^= 1;
        try {
            unwrap.unwrap(wrapped, "GOST28147", Cipher.SECRET_KEY);
            fail("changed wrapped key accepted");
        } catch (InvalidKeyException expected) {
        }

        Cipher encrypt = Cipher.getInstance("GOST28147", "JCSP");
        // Encrypting with the generated key and decrypting with the unwrapped one, both with ukm
        // as the IV, shows that the unwrapped key works and does not just have equal bytes.
        encrypt.init(Cipher.ENCRYPT_MODE, content, new IvParameterSpec(ukm));
        byte[] secret = encrypt.doFinal("a content of some length".getBytes());
        Cipher decrypt = Cipher.getInstance("GOST28147", "JCSP");
        decrypt.init(Cipher.DECRYPT_MODE, unwrapped, new IvParameterSpec(ukm));
        assertEquals("a content of some length", new String(decrypt.doFinal(secret)));
    }

    /**
     * Runs a one-phase agreement: init with the own private key and the ukm as an IvParameterSpec,
     * doPhase with the peer's public key as the last phase, then a GOST28147 secret. The algorithm
     * is the certificate key's name, such as GOST3410_2012_256.
     */
    static SecretKey agree(String algorithm, PrivateKey own, PublicKey other, byte[] ukm) throws Exception {
        KeyAgreement agreement = KeyAgreement.getInstance(algorithm, "JCSP");
        agreement.init(own, new IvParameterSpec(ukm));
        agreement.doPhase(other, true);
        return agreement.generateSecret("GOST28147");
    }

    /**
     * Lays out one container folder under keys/1000.1000/folder. name.key holds four zero bytes
     * and then the name in windows-1251, so "rsa" gives the 7 bytes 0,0,0,0,'r','s','a'.
     * private.der holds the PKCS#8 bytes, and certificate.der is written only when a certificate
     * is given. The folder must not exist yet, or mkdirs returns false and the assertion fails.
     */
    static void container(File keys, String folder, String name, byte[] pkcs8, X509Certificate cert) throws Exception {
        File dir = new File(keys, "1000.1000/" + folder);
        assertTrue(dir.mkdirs());
        byte[] nameBytes = name.getBytes("windows-1251");
        byte[] nameKey = new byte[4 + nameBytes.length];
        System.arraycopy(nameBytes, 0, nameKey, 4, nameBytes.length);
        Files.write(new File(dir, "name.key").toPath(), nameKey);
        Files.write(new File(dir, "private.der").toPath(), pkcs8);
        if (cert != null)
            Files.write(new File(dir, "certificate.der").toPath(), cert.getEncoded());
    }

    @Test
    public void containerKeyStoreListsReadsAndDeletesContainers() throws Exception {
        File keys = Files.createTempDirectory("keys").toFile();
        // The key store reads containers from this working directory, so each run gets a fresh
        // temp folder.
        assertTrue(CspContext.setWorkingDirectory(keys.getPath()));
        KeyPairGenerator bc = KeyPairGenerator.getInstance("ECGOST3410-2012", GostKeyFactory.BC);
        bc.initialize(new org.bouncycastle.jcajce.spec.GOST3410ParameterSpec("Tc26-Gost-3410-12-256-paramSetA"));
        KeyPair gost = bc.generateKeyPair();
        // The Bouncy Castle key is converted to a JCSP private key for signing. Its public half is
        // converted with that key's parameters so the certificate carries matching ones.
        PrivateKey jcspKey = GostKeyFactory.generatePrivate(gost.getPrivate().getEncoded());
        X509Certificate cert = TestCerts.certificate("CN=Иванов", GostKeyFactory.fromBC(gost.getPublic(),
            (AlgIdSpec) ((SpecKey) jcspKey).getSpec().getParams()), "CN=Иванов", jcspKey, false);
        container(keys, "gost.000", "Контейнер ГОСТ", gost.getPrivate().getEncoded(), cert);
        KeyPairGenerator rsaGenerator = KeyPairGenerator.getInstance("RSA");
        rsaGenerator.initialize(1024);
        container(keys, "rsa.000", "rsa", rsaGenerator.generateKeyPair().getPrivate().getEncoded(), null);

        KeyStore store = KeyStore.getInstance("CSPKeyStore", "JCSP");
        // Loading with a null stream and password reads the container folders. The aliases come
        // from name.key, so the Cyrillic name must survive windows-1251, and the expected list
        // also fixes their order.
        store.load(null, null);
        assertEquals(java.util.Arrays.asList("Контейнер ГОСТ", "rsa"), Collections.list(store.aliases()));
        PrivateKey key = (PrivateKey) store.getKey("Контейнер ГОСТ", null);
        assertTrue(key instanceof InternalGostPrivateKey);
        assertTrue(store.getKey("rsa", null) instanceof RSAPrivateKey);
        assertEquals(cert, store.getCertificate("Контейнер ГОСТ"));
        Signature signer = Signature.getInstance(TestCerts.SIGNATURE, "JCSP");
        signer.initSign(key);
        signer.update(new byte[] { 1 });
        Signature verifier = Signature.getInstance(TestCerts.SIGNATURE, "JCSP");
        verifier.initVerify(store.getCertificate("Контейнер ГОСТ").getPublicKey());
        verifier.update(new byte[] { 1 });
        assertTrue(verifier.verify(signer.sign()));

        // After deleteEntry the alias is gone, and getKey returns null rather than throwing.
        store.deleteEntry("rsa");
        assertEquals(Collections.singletonList("Контейнер ГОСТ"), Collections.list(store.aliases()));
        assertNull(store.getKey("rsa", null));
    }
}
