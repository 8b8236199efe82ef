/*
 * Wraps a private key specification as a JCA key whose format and encoding are always null, so no
 * key value is exported through it. The constructor checks the spec, stores it, then derives the
 * algorithm name and size, which the getters return from then on.
 */
package ru.ZalteVio.JCSP.Key;

import java.security.spec.InvalidKeySpecException;

import ru.ZalteVio.JCP.Key.InternalGostPrivateKey;
import ru.ZalteVio.JCP.Key.KeyInterface;
import ru.ZalteVio.JCP.Key.PrivateKeyInterface;
import ru.ZalteVio.JCP.params.AlgIdSpec;

/**
 * A private key held by the CSP; its value does not leave the CSP.
 */
public class GostPrivateKey implements InternalGostPrivateKey {

    protected PrivateKeyInterface spec;
    protected String keyAlgorithm;
    protected int keySize;

    public GostPrivateKey(JCSPPrivateKeyInterface key) throws InvalidKeySpecException {
        verifySpec(key);
        spec = key;
        resolveAlgorithm(key);
    }

    /** Sets keyAlgorithm from the key's OID. */
    protected void resolveAlgorithm(PrivateKeyInterface key) {
        keyAlgorithm = AlgIdSpec.getAlgorithmName(key.getParams().getOID());
        // The cast requires the spec to extend AbstractKeySpec, as PrivateKeySpec does; that
        // spec's bit length becomes keySize.
        keySize = ((AbstractKeySpec) key).getKeyLength();
    }

    /** @throws InvalidKeySpecException the key is null or not a GOST R 34.10 key */
    protected void verifySpec(PrivateKeyInterface key) throws InvalidKeySpecException {
        // A null spec, or one whose OID has no algorithm name, is rejected before anything is
        // stored.
        if (key == null || AlgIdSpec.getAlgorithmName(key.getParams().getOID()) == null) {
            throw new InvalidKeySpecException(GostKeyGenerator.resource.getString("KeyCreateError"));
        }
    }

    @Override
    public KeyInterface getSpec() {
        return spec;
    }

    @Override
    public String getAlgorithm() {
        return keyAlgorithm;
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
