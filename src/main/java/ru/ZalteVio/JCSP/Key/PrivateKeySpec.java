/*
 * Pairs a private key's parameters and bit length with the key object used for signing and
 * agreement. GostKeyFactory.fromBC fills it with a Bouncy Castle key, and toBC hands that object
 * back.
 */
package ru.ZalteVio.JCSP.Key;

import java.security.PrivateKey;

import ru.ZalteVio.JCP.params.AlgIdInterface;

/**
 * Specification of a private key of a CSP key container: its algorithm and length, and the key
 * that the CSP signs and agrees with.
 */
public class PrivateKeySpec extends AbstractKeySpec implements JCSPPrivateKeyInterface {

    private final PrivateKey cspKey;

    public PrivateKeySpec(AlgIdInterface params, int keyLength, PrivateKey cspKey) {
        super(params);
        this.keyLength = keyLength;
        this.cspKey = cspKey;
    }

    /** @return the key inside the CSP */
    public PrivateKey getCspKey() {
        return cspKey;
    }
}
