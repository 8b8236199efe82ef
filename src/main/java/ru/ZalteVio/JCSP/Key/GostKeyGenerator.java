/*
 * Makes GOST 28147-89 secret keys as 32 random bytes wrapped in a Gost28147KeySpec inside a
 * GostSecretKey, which matches that spec's fixed 256 bits. Each init overload replaces only what
 * it takes: a random source, a CryptParamsSpec with a random source, or a key size that must be
 * 256. Otherwise the parameter set keeps its default.
 */
package ru.ZalteVio.JCSP.Key;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import ru.ZalteVio.JCP.params.AlgIdSpec;
import ru.ZalteVio.JCP.params.CryptParamsSpec;
import ru.ZalteVio.JCSP.Starter;

/**
 * Generator of GOST 28147-89 keys; init with a CryptParamsSpec chooses the parameter set
 * (default: TC26 Z).
 */
public class GostKeyGenerator extends KeyGeneratorSpi {

    /** Messages of the key generators. */
    public static final ResourceBundle resource =
        ResourceBundle.getBundle("ru.ZalteVio.JCSP.Key.resources.key", Locale.getDefault());

    private CryptParamsSpec params = CryptParamsSpec.getInstance(AlgIdSpec.OID_CRYPT_TC26_Z);
    /**
     * Used when no init call has supplied a random source.
     */
    private SecureRandom random = new SecureRandom();

    public GostKeyGenerator() {
        Starter.check(GostKeyGenerator.class);
    }

    @Override
    protected void engineInit(SecureRandom random) {
        this.random = random;
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof CryptParamsSpec)) {
            // Any other spec type, null included, is rejected with the bundle's GenKeyErr message,
            // and the current parameters are left unchanged.
            throw new InvalidAlgorithmParameterException(resource.getString("GenKeyErr"));
        }
        this.params = (CryptParamsSpec) params;
        this.random = random;
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        // Only 256 is accepted, matching the 32-byte keys made below.
        if (keysize != 256) {
            throw new java.security.InvalidParameterException(resource.getString("GenKeyErr"));
        }
        this.random = random;
    }

    @Override
    protected SecretKey engineGenerateKey() {
        byte[] key = new byte[32];
        random.nextBytes(key);
        return new GostSecretKey(new Gost28147KeySpec(params, key, null));
    }
}
