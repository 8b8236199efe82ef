/*
 * Wraps a secret key specification as a JCA SecretKey and takes the algorithm name from the spec.
 * Format and encoding are always null, so the key value never leaves through this object.
 */
package ru.ZalteVio.JCSP.Key;

import javax.crypto.SecretKey;

import ru.ZalteVio.JCP.Key.KeyInterface;
import ru.ZalteVio.JCP.Key.SpecKey;

/**
 * A secret key held by the CSP; its value does not leave the CSP.
 */
public class GostSecretKey implements SecretKey, SpecKey {

    protected final JCSPSecretKeyInterface spec;

    public GostSecretKey(JCSPSecretKeyInterface spec) {
        this.spec = spec;
    }

    @Override
    public KeyInterface getSpec() {
        return spec;
    }

    @Override
    public String getAlgorithm() {
        return spec.getAlgorithmName();
    }

    @Override
    public String getFormat() {
        return null;
    }

    @Override
    public byte[] getEncoded() {
        return null;
    }
}
