package ru.ZalteVio.JCP.Key;

import java.security.InvalidKeyException;

/**
 * The master secret of a TLS session, which stays inside the provider.
 */
public interface MasterSecretInterface {

    /** @return the Finished verify_data: PRF(master secret, label, handshake hash) */
    byte[] computeFinished(byte[] label, byte[] handshakeHash) throws InvalidKeyException;
}
