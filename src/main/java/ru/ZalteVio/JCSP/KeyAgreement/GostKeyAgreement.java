/*
 * Derives a key encryption key by VKO from your own GOST private key, an 8-byte ukm and the other
 * side's public key, using Bouncy Castle's ECVKOAgreement. Calls must run in this order: init with
 * the IvParameterSpec, then one last-phase doPhase, then generateSecret("GOST28147"). doPhase
 * computes and holds the raw secret. generateSecret wraps that secret, with the ukm and the
 * private key's cipher parameters, into a GostSecretKey and then clears it. The raw bytes are
 * never returned, and the plain generateSecret forms always throw.
 */
package ru.ZalteVio.JCSP.KeyAgreement;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.crypto.agreement.ECVKOAgreement;
import org.bouncycastle.crypto.digests.GOST3411Digest;
import org.bouncycastle.crypto.digests.GOST3411_2012_256Digest;
import org.bouncycastle.crypto.params.ParametersWithUKM;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;

import ru.ZalteVio.JCP.params.AlgIdSpec;
import ru.ZalteVio.JCP.params.CryptParamsSpec;
import ru.ZalteVio.JCSP.Key.GostKeyFactory;
import ru.ZalteVio.JCSP.Key.GostPrivateKey;
import ru.ZalteVio.JCSP.Key.GostSecretKey;
import ru.ZalteVio.JCSP.Key.Gost28147KeySpec;

/**
 * VKO GOST R 34.10 key agreement (RFC 4357 for 2001 keys, RFC 7836 with the 256-bit digest for
 * 2012 keys): init with the own private key and IvParameterSpec(ukm), one doPhase with the
 * other side's public key, then generateSecret("GOST28147") gives the key encryption key.
 */
public class GostKeyAgreement extends KeyAgreementSpi {

    /**
     * Set by the parameter form of init; it stays null until then, which doPhase checks.
     */
    private GostPrivateKey privateKey;
    private byte[] ukm;
    /**
     * Holds the VKO output between doPhase and generateSecret. It is null before doPhase, after a
     * re-init and after a key is made, so each key needs its own doPhase.
     */
    private byte[] secret;

    @Override
    protected void engineInit(Key key, SecureRandom random) throws InvalidKeyException {
        // Rejected because VKO cannot run without the ukm, and only the parameter form supplies
        // it.
        throw new InvalidKeyException("The agreement needs IvParameterSpec(ukm)");
    }

    @Override
    protected void engineInit(Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (!(key instanceof GostPrivateKey)) {
            throw new InvalidKeyException("Not a JCSP GOST private key");
        }
        // The ukm length is fixed at 8 bytes; a 16-byte IV, for example, is refused here and never
        // reaches the agreement.
        if (!(params instanceof IvParameterSpec) || ((IvParameterSpec) params).getIV().length != 8) {
            throw new InvalidAlgorithmParameterException("IvParameterSpec with an 8-byte ukm expected");
        }
        privateKey = (GostPrivateKey) key;
        ukm = ((IvParameterSpec) params).getIV();
        // Drops any secret from an earlier agreement so it cannot be paired with the new key or
        // ukm.
        secret = null;
    }

    @Override
    protected Key engineDoPhase(Key key, boolean lastPhase) throws InvalidKeyException {
        if (privateKey == null) {
            throw new IllegalStateException("Not initialized");
        }
        if (!lastPhase || !(key instanceof PublicKey)) {
            throw new InvalidKeyException("One phase with the other side's public key");
        }
        // The digest follows the private key's parameter set. A key whose default crypt parameters
        // are OID_CRYPT_CP_A takes GOST R 34.11-94; every other key, 512-bit ones included, takes
        // the 2012 256-bit digest.
        boolean is2001 = AlgIdSpec.defaultCryptParams(privateKey.getSpec().getParams().getOID()) == AlgIdSpec.OID_CRYPT_CP_A;
        ECVKOAgreement vko = new ECVKOAgreement(is2001 ? new GOST3411Digest() : new GOST3411_2012_256Digest());
        // Both keys go through GostKeyFactory.toBC so that Bouncy Castle's EC parameter helpers
        // can read them.
        vko.init(new ParametersWithUKM(ECUtil.generatePrivateKeyParameter(GostKeyFactory.toBC(privateKey)), ukm));
        secret = vko.calculateAgreement(ECUtil.generatePublicKeyParameter(GostKeyFactory.toBC((PublicKey) key)));
        // Returns null because a two-party agreement has no intermediate key.
        return null;
    }

    @Override
    protected byte[] engineGenerateSecret() {
        throw new IllegalStateException("The secret stays inside the provider: use generateSecret(\"GOST28147\")");
    }

    @Override
    protected int engineGenerateSecret(byte[] sharedSecret, int offset) throws ShortBufferException {
        throw new IllegalStateException("The secret stays inside the provider: use generateSecret(\"GOST28147\")");
    }

    @Override
    protected SecretKey engineGenerateSecret(String algorithm) throws NoSuchAlgorithmException, InvalidKeyException {
        if (!"GOST28147".equalsIgnoreCase(algorithm)) {
            throw new NoSuchAlgorithmException(algorithm);
        }
        if (secret == null) {
            throw new IllegalStateException("doPhase first");
        }
        // The cipher parameters of the new key come from the private key's AlgIdSpec; the cast
        // fails for a key whose parameters are not an AlgIdSpec.
        AlgIdSpec params = (AlgIdSpec) privateKey.getSpec().getParams();
        SecretKey key = new GostSecretKey(new Gost28147KeySpec((CryptParamsSpec) params.getCryptParams(), secret, ukm));
        // Clearing makes a second generateSecret throw until doPhase runs again.
        secret = null;
        return key;
    }
}
