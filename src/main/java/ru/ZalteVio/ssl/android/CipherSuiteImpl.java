/*
 * Gives a cipher suite its name and code and answers every request that needs the engine by
 * throwing. The two create methods raise NoSuchAlgorithmException; key derivation and key-exchange
 * computation raise InvalidKeyException.
 */
package ru.ZalteVio.ssl.android;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

/**
 * A GOST cipher suite. Its key exchange and record protection belong to the GOST TLS engine,
 * which this build does not have: those members report that it is absent.
 */
public class CipherSuiteImpl extends CipherSuite {

    private static final String NO_ENGINE = "The GOST TLS engine is not available";

    /** A suite that is not registered: the tables register the known ones. */
    public CipherSuiteImpl(String name, int code) {
        // Priority and primary keep their defaults of 0 and false until the caller sets them;
        // CipherSuiteBase.register sets both right after construction.
        this.suiteName = name;
        this.code = code;
    }

    @Override
    public KeyExchange createCipher(ExchangeParams exchangeParams, SecretKey secretKey) throws NoSuchAlgorithmException {
        throw new NoSuchAlgorithmException(NO_ENGINE);
    }

    @Override
    public RecordCipher createRecordCipher(CipherParams cipherParams, SecretKey secretKey, byte[] iv, boolean encrypt)
            throws NoSuchAlgorithmException {
        throw new NoSuchAlgorithmException(NO_ENGINE);
    }

    @Override
    public SecretKey deriveSecretKey(byte[] clientRandom, byte[] serverRandom, byte[] preMaster, PrivateKey privateKey,
            PublicKey publicKey, boolean client) throws IOException, InvalidKeyException {
        // InvalidKeyException is used here because it is among the checked types this override
        // declares, and NoSuchAlgorithmException is not.
        throw new InvalidKeyException(NO_ENGINE);
    }

    @Override
    public byte[] computeKeyExchange(byte[] clientRandom, byte[] serverRandom, PrivateKey privateKey, PublicKey publicKey,
            PublicKey otherKey) throws IOException, InvalidKeyException {
        throw new InvalidKeyException(NO_ENGINE);
    }
}
