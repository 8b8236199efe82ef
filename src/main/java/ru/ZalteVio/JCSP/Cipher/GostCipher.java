/*
 * Gives the GOST 28147-89 cipher engines their shared checks: the key must be a JCSP GOST 28147-89
 * secret key, the parameter set must map to a Bouncy Castle S-box, padding must be NoPadding and
 * AlgorithmParameters are refused. Subclasses implement the spec-taking engineInit and call
 * keySpec, sBox and iv from there.
 */
package ru.ZalteVio.JCSP.Cipher;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.CipherSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.crypto.engines.GOST28147Engine;

import ru.ZalteVio.JCP.params.AlgIdSpec;
import ru.ZalteVio.JCP.params.CryptParamsSpec;
import ru.ZalteVio.JCSP.Key.Gost28147KeySpec;
import ru.ZalteVio.JCSP.Key.GostSecretKey;

/**
 * GOST 28147-89 ciphers over JCSP secret keys, with Bouncy Castle's arithmetic.
 */
public abstract class GostCipher extends CipherSpi {

    /** @return Bouncy Castle's S-box of a parameter set */
    static byte[] sBox(CryptParamsSpec params) throws InvalidAlgorithmParameterException {
        // Only two parameter sets map: CryptoPro A to "E-A" and TC26 Z to "Param-Z"; any other OID
        // is rejected.
        if (params.getOID().equals(AlgIdSpec.OID_CRYPT_CP_A)) {
            return GOST28147Engine.getSBox("E-A");
        }
        if (params.getOID().equals(AlgIdSpec.OID_CRYPT_TC26_Z)) {
            return GOST28147Engine.getSBox("Param-Z");
        }
        throw new InvalidAlgorithmParameterException("Unknown parameter set " + params.getOID());
    }

    /** @return the specification of a JCSP GOST 28147-89 key */
    static Gost28147KeySpec keySpec(Key key) throws InvalidKeyException {
        // Both the key class and its spec type are checked, so a GOST key of another provider is
        // refused.
        if (!(key instanceof GostSecretKey) || !(((GostSecretKey) key).getSpec() instanceof Gost28147KeySpec)) {
            throw new InvalidKeyException("Not a JCSP GOST 28147-89 key");
        }
        return (Gost28147KeySpec) ((GostSecretKey) key).getSpec();
    }

    @Override
    protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
        // Always fails: each subclass fixes its own mode, so no mode can be set from a
        // transformation.
        throw new NoSuchAlgorithmException("The mode is part of the transformation: " + mode);
    }

    @Override
    protected void engineSetPadding(String padding) throws NoSuchPaddingException {
        // Case is ignored, so "nopadding" passes; anything else, null included, throws.
        if (!"NoPadding".equalsIgnoreCase(padding)) {
            throw new NoSuchPaddingException(padding);
        }
    }

    @Override
    protected int engineGetBlockSize() {
        // 8 bytes is GOST 28147-89's 64-bit block.
        return 8;
    }

    @Override
    protected int engineGetKeySize(Key key) throws InvalidKeyException {
        return keySpec(key).getKeyLength();
    }

    @Override
    protected AlgorithmParameters engineGetParameters() {
        // No AlgorithmParameters are offered; the CFB IV is read through getIV instead.
        return null;
    }

    @Override
    protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
        try {
            // Passes a null spec: the key wrap then uses the key's parameter set, while CFB
            // rejects it, and that refusal comes back as InvalidKeyException.
            engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
        } catch (InvalidAlgorithmParameterException e) {
            throw new InvalidKeyException(e);
        }
    }

    @Override
    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException("AlgorithmParameterSpec expected");
    }

    /** The IV of a CFB cipher; unused by the key wrap. */
    static byte[] iv(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        // E.g. a 16-byte IV or a spec that is not an IvParameterSpec is refused.
        if (!(params instanceof IvParameterSpec) || ((IvParameterSpec) params).getIV().length != 8) {
            throw new InvalidAlgorithmParameterException("IvParameterSpec with an 8-byte IV expected");
        }
        return ((IvParameterSpec) params).getIV();
    }
}
