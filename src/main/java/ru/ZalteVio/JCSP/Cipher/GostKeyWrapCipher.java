/*
 * Wraps and unwraps one GOST 28147-89 key under another with Bouncy Castle's GOST28147WrapEngine.
 * engineInit stores the mode, the KEK spec and the parameter set; engineWrap or engineUnwrap then
 * builds a fresh engine from them for each call. Data ciphering through update and doFinal is
 * refused in every mode.
 */
package ru.ZalteVio.JCSP.Cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.GOST28147WrapEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithSBox;
import org.bouncycastle.crypto.params.ParametersWithUKM;

import ru.ZalteVio.JCP.params.CryptParamsSpec;
import ru.ZalteVio.JCSP.Key.Gost28147KeySpec;
import ru.ZalteVio.JCSP.Key.GostSecretKey;

/**
 * "GOST28147/SIMPLE_EXPORT/NoPadding": the GOST 28147-89 key wrap of RFC 4357 (6.1) of a
 * GOST28147 key under a key encryption key, with the KEK's ukm (8 zero bytes for a key agreed
 * without one). The result is the 32 encrypted key bytes and the 4-byte MAC.
 */
public class GostKeyWrapCipher extends GostCipher {

    /**
     * Set only after init's checks pass; engineWrap and engineUnwrap each refuse the other mode.
     */
    private int mode;
    private Gost28147KeySpec kek;
    private CryptParamsSpec params;

    @Override
    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (opmode != Cipher.WRAP_MODE && opmode != Cipher.UNWRAP_MODE) {
            throw new InvalidAlgorithmParameterException("Key wrap only");
        }
        kek = keySpec(key);
        // A null spec means the KEK's own parameter set; a given spec overrides it both for the
        // S-box and for the unwrapped key.
        this.params = params == null ? (CryptParamsSpec) kek.getParams() : (CryptParamsSpec) params;
        // Called for its check only, so an unknown parameter set fails at init rather than at wrap
        // time.
        sBox(this.params);
        mode = opmode;
    }

    private GOST28147WrapEngine engine(boolean wrap) throws InvalidKeyException {
        try {
            GOST28147WrapEngine engine = new GOST28147WrapEngine();
            // A KEK without ukm gets a new 8-byte array in its place.
            byte[] ukm = kek.getUkm() == null ? new byte[8] : kek.getUkm();
            engine.init(wrap, new ParametersWithUKM(new ParametersWithSBox(new KeyParameter(kek.getKey()), sBox(params)), ukm));
            return engine;
        } catch (InvalidAlgorithmParameterException e) {
            throw new InvalidKeyException(e);
        }
    }

    @Override
    protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
        if (mode != Cipher.WRAP_MODE) {
            throw new IllegalStateException("Not in WRAP_MODE");
        }
        // The wrapped key must itself be a JCSP GOST 28147-89 key; its raw bytes are what get
        // encrypted.
        byte[] value = keySpec(key).getKey();
        return engine(true).wrap(value, 0, value.length);
    }

    @Override
    protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
            throws InvalidKeyException, NoSuchAlgorithmException {
        if (mode != Cipher.UNWRAP_MODE) {
            throw new IllegalStateException("Not in UNWRAP_MODE");
        }
        // Only GOST28147 secret keys can come out; the name is matched without regard to case.
        if (!"GOST28147".equalsIgnoreCase(wrappedKeyAlgorithm) || wrappedKeyType != Cipher.SECRET_KEY) {
            throw new NoSuchAlgorithmException(wrappedKeyAlgorithm);
        }
        try {
            // The new key takes this cipher's parameter set and no ukm.
            return new GostSecretKey(new Gost28147KeySpec(params, engine(false).unwrap(wrappedKey, 0, wrappedKey.length), null));
        } catch (InvalidCipherTextException | RuntimeException e) {
            throw new InvalidKeyException("Wrapped key refused", e);
        }
    }

    @Override
    protected int engineGetOutputSize(int inputLen) {
        // Fixed at the size of one wrap result, whatever inputLen is, since only a single key
        // passes through.
        return 36;
    }

    @Override
    protected byte[] engineGetIV() {
        return null;
    }

    @Override
    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        throw new IllegalStateException("Key wrap only");
    }

    @Override
    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        throw new IllegalStateException("Key wrap only");
    }

    @Override
    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) {
        throw new IllegalStateException("Key wrap only");
    }

    @Override
    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        throw new IllegalStateException("Key wrap only");
    }
}
