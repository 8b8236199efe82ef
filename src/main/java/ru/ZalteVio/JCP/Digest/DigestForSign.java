/*
 * Carries a MessageDigest into a signature as its parameters, so that the signature takes the
 * digest's current hash; the digest is held by reference, not copied.
 */
package ru.ZalteVio.JCP.Digest;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Signature parameter: sign, or verify, the current hash of this digest instead of the data
 * given to the signature.
 */
public class DigestForSign implements AlgorithmParameterSpec {

    private final MessageDigest digest;

    public DigestForSign(MessageDigest digest) {
        this.digest = digest;
    }

    public MessageDigest getDigest() {
        return digest;
    }
}
