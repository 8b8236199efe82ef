/*
 * Converts between encoded GOST R 34.10 keys, Bouncy Castle keys and the provider's key classes.
 * Public keys decode straight from X.509 into GostPublicKey. Private keys are parsed by Bouncy
 * Castle's KeyFactory and then wrapped, through fromBC, in a PrivateKeySpec inside GostPrivateKey.
 * The static helpers map an OID to the Bouncy Castle algorithm, the matching signature OID and the
 * key size, and the key pair generator uses them and fromBC to build its keys.
 */
package ru.ZalteVio.JCSP.Key;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import ru.ZalteVio.JCP.params.AlgIdSpec;
import ru.ZalteVio.JCP.params.OID;

/**
 * Key factory of the GOST R 34.10 keys: reads X.509 and PKCS#8 encodings into JCSP keys. The
 * arithmetic behind JCSP keys is Bouncy Castle's, and this class converts between the two.
 */
public class GostKeyFactory extends KeyFactorySpi {

    /** Bouncy Castle, used as a library and not registered. */
    public static final Provider BC = new BouncyCastleProvider();

    /** @return Bouncy Castle's key algorithm for a key of that OID */
    static String bcAlgorithm(OID oid) {
        // A key whose default encryption parameters are CryptoPro A is treated as a 2001 key;
        // every other result selects the 2012 algorithm.
        return AlgIdSpec.defaultCryptParams(oid) == AlgIdSpec.OID_CRYPT_CP_A ? "ECGOST3410" : "ECGOST3410-2012";
    }

    /** @return the signature key OID of the same arithmetic, which Bouncy Castle reads */
    static OID signatureOid(OID oid) {
        // Exchange-key OIDs map to the signature OID of the same size; any other OID, including
        // the signature OIDs themselves, is returned unchanged.
        return oid.equals(AlgIdSpec.OID_PARAMS_EXC_2001) ? AlgIdSpec.OID_PARAMS_SIG_2001
            : oid.equals(AlgIdSpec.OID_PARAMS_EXC_2012_256) ? AlgIdSpec.OID_PARAMS_SIG_2012_256
            : oid.equals(AlgIdSpec.OID_PARAMS_EXC_2012_512) ? AlgIdSpec.OID_PARAMS_SIG_2012_512 : oid;
    }

    /** @return the size in bits of a key of that OID */
    static int keySize(OID oid) {
        // Mapping first lets an exchange OID take the size of its signature counterpart, so only
        // the 2012 512-bit OIDs give 512 and all others give 256.
        return signatureOid(oid).equals(AlgIdSpec.OID_PARAMS_SIG_2012_512) ? 512 : 256;
    }

    /** @return Bouncy Castle's public key for a JCSP GOST key; other keys are returned as they are */
    public static PublicKey toBC(PublicKey key) throws InvalidKeyException {
        if (!(key instanceof GostPublicKey)) {
            return key;
        }
        try {
            // The key is re-encoded with the signature OID of its size and the original algorithm
            // parameters, then read by Bouncy Castle's KeyFactory. Any failure, including a
            // malformed encoding, becomes InvalidKeyException with the cause attached.
            SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(key.getEncoded());
            OID oid = new OID(info.getAlgorithm().getAlgorithm().getId());
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(
                new ASN1ObjectIdentifier(signatureOid(oid).toString()), info.getAlgorithm().getParameters());
            return KeyFactory.getInstance(bcAlgorithm(oid), BC).generatePublic(
                new X509EncodedKeySpec(new SubjectPublicKeyInfo(algorithm, info.getPublicKeyData().getBytes()).getEncoded()));
        } catch (Exception e) {
            throw new InvalidKeyException("Not a GOST R 34.10 key", e);
        }
    }

    /** @return Bouncy Castle's private key inside a JCSP key */
    public static PrivateKey toBC(PrivateKey key) throws InvalidKeyException {
        // Only a GostPrivateKey built on a PrivateKeySpec carries a Bouncy Castle key, and the
        // held key object itself is returned.
        if (!(key instanceof GostPrivateKey) || !(((GostPrivateKey) key).getSpec() instanceof PrivateKeySpec)) {
            throw new InvalidKeyException("Not a JCSP private key");
        }
        return ((PrivateKeySpec) ((GostPrivateKey) key).getSpec()).getCspKey();
    }

    /** @return the JCSP public key of a Bouncy Castle key with these parameters */
    public static GostPublicKey fromBC(PublicKey key, AlgIdSpec params) throws InvalidKeySpecException {
        try {
            // Only the subjectPublicKey bits are kept, and the parameters come from params. check
            // true makes PublicKeySpec compute the key length at once.
            byte[] bits = SubjectPublicKeyInfo.getInstance(key.getEncoded()).getPublicKeyData().getBytes();
            return new GostPublicKey(new PublicKeySpec(bits, params, false, true));
        } catch (java.security.InvalidAlgorithmParameterException e) {
            throw new InvalidKeySpecException(e);
        }
    }

    /** @return the JCSP private key of a Bouncy Castle key with these parameters */
    public static GostPrivateKey fromBC(PrivateKey key, AlgIdSpec params) throws InvalidKeySpecException {
        // The recorded length comes from the OID, so 2012 512-bit parameters give 512 and all
        // others 256.
        return new GostPrivateKey(new PrivateKeySpec(params, keySize(params.getOID()), key));
    }

    @Override
    protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (!(keySpec instanceof X509EncodedKeySpec)) {
            throw new InvalidKeySpecException("X509EncodedKeySpec expected");
        }
        return new GostPublicKey(((X509EncodedKeySpec) keySpec).getEncoded(), false);
    }

    @Override
    protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (!(keySpec instanceof PKCS8EncodedKeySpec)) {
            throw new InvalidKeySpecException("PKCS8EncodedKeySpec expected");
        }
        return generatePrivate(((PKCS8EncodedKeySpec) keySpec).getEncoded());
    }

    /** @return the JCSP private key of a PKCS#8 GOST R 34.10 key */
    public static GostPrivateKey generatePrivate(byte[] pkcs8) throws InvalidKeySpecException {
        try {
            // The OID and parameters in the PKCS#8 header decide both the provider's AlgIdSpec and
            // which Bouncy Castle algorithm parses the full encoding.
            AlgorithmIdentifier algorithm = PrivateKeyInfo.getInstance(pkcs8).getPrivateKeyAlgorithm();
            OID oid = new OID(algorithm.getAlgorithm().getId());
            AlgIdSpec params = AlgIdSpec.getInstance(oid, algorithm.getParameters());
            return fromBC(KeyFactory.getInstance(bcAlgorithm(oid), BC).generatePrivate(new PKCS8EncodedKeySpec(pkcs8)), params);
        } catch (InvalidKeySpecException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidKeySpecException(e);
        }
    }

    @Override
    protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
        throw new InvalidKeySpecException("CSP keys give no key specification");
    }

    @Override
    protected Key engineTranslateKey(Key key) throws InvalidKeyException {
        throw new InvalidKeyException("CSP keys are not translated");
    }
}
