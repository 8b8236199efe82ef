/*
 * Encrypts and decrypts with GOST 28147-89 in Bouncy Castle's GCFB mode over a JCSP key.
 * engineInit checks the mode, the key and the IV and builds a new cipher each time; the update and
 * doFinal methods then feed bytes through it, and the output is always as long as the input
 * because the mode works byte by byte.
 */
package ru.ZalteVio.JCSP.Cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

import org.bouncycastle.crypto.engines.GOST28147Engine;
import org.bouncycastle.crypto.modes.GCFBBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithSBox;

import ru.ZalteVio.JCP.params.CryptParamsSpec;

/**
 * "GOST28147": GOST 28147-89 in CFB mode with the CryptoPro key meshing (RFC 4357), the content
 * cipher of CMS envelopes; init with IvParameterSpec(8-byte IV), the S-box is the key's.
 */
public class GostCfbCipher extends GostCipher {

    private GCFBBlockCipher cipher;
    private byte[] iv;

    @Override
    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.DECRYPT_MODE) {
            throw new InvalidAlgorithmParameterException("Encryption and decryption only");
        }
        // Init without parameters passes a null spec, which fails here; GostCipher turns that
        // failure into InvalidKeyException.
        iv = iv(params);
        cipher = new GCFBBlockCipher(new GOST28147Engine());
        // An unsupported parameter set on the key makes init fail here, before any data is
        // processed.
        cipher.init(opmode == Cipher.ENCRYPT_MODE, new ParametersWithIV(new ParametersWithSBox(
            new KeyParameter(keySpec(key).getKey()), sBox((CryptParamsSpec) keySpec(key).getParams())), iv));
    }

    @Override
    protected byte[] engineGetIV() {
        // A copy, so callers cannot change the stored IV.
        return iv == null ? null : iv.clone();
    }

    @Override
    protected int engineGetOutputSize(int inputLen) {
        // E.g. 100 input bytes give 100 output bytes, with no padding and no held-back block.
        return inputLen;
    }

    @Override
    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        byte[] out = new byte[inputLen];
        cipher.processBytes(input, inputOffset, inputLen, out, 0);
        return out;
    }

    @Override
    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
            throws ShortBufferException {
        if (output.length - outputOffset < inputLen) {
            throw new ShortBufferException();
        }
        return cipher.processBytes(input, inputOffset, inputLen, output, outputOffset);
    }

    @Override
    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) {
        // Cipher.doFinal() with no input passes null here, giving empty output; nothing is
        // buffered, so finishing is just one more update.
        return input == null ? new byte[0] : engineUpdate(input, inputOffset, inputLen);
    }

    @Override
    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
            throws ShortBufferException {
        return input == null ? 0 : engineUpdate(input, inputOffset, inputLen, output, outputOffset);
    }
}
