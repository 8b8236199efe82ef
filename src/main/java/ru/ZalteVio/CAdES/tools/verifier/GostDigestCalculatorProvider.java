/*
 * Supplies digest calculators by algorithm identifier. Each request first tries a MessageDigest
 * from the named provider, looked up by the algorithm's OID. If the provider has none, the request
 * goes to the fallback or, when that is null, to a platform calculator provider. Each calculator
 * owns a fresh digest, so calculators share no state.
 */
package ru.ZalteVio.CAdES.tools.verifier;

import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * Digest calculators of the provider for the digests it has (the GOST ones), and of the
 * fallback for the others.
 */
public class GostDigestCalculatorProvider implements DigestCalculatorProvider {

    private final DigestCalculatorProvider fallback;
    private final String provider;

    /**
     * @param fallback calculators for the digests the provider lacks, or null for the platform's
     * @param provider the digests' provider
     * @param isDetached whether the content comes apart from the signature; the digests are the
     *     same either way
     */
    public GostDigestCalculatorProvider(DigestCalculatorProvider fallback, String provider, boolean isDetached) {
        this.fallback = fallback;
        this.provider = provider;
    }

    @Override
    public DigestCalculator get(AlgorithmIdentifier algorithm) throws OperatorCreationException {
        final MessageDigest digest;
        try {
            // Lookup is by the dotted OID string, so the provider must register its digests under
            // their OIDs; an OID it lacks throws and falls through to the fallback.
            digest = MessageDigest.getInstance(algorithm.getAlgorithm().getId(), provider);
        } catch (GeneralSecurityException e) {
            // When no fallback was given, a new platform calculator provider is built on every
            // such request.
            return (fallback != null ? fallback : new JcaDigestCalculatorProviderBuilder().build()).get(algorithm);
        }
        return new DigestCalculator() {
            public AlgorithmIdentifier getAlgorithmIdentifier() {
                return algorithm;
            }

            // Each call returns a new stream, but all of them feed the same digest, so bytes
            // written to separate streams add up.
            public OutputStream getOutputStream() {
                return new OutputStream() {
                    public void write(int b) {
                        digest.update((byte) b);
                    }

                    public void write(byte[] b, int off, int len) {
                        digest.update(b, off, len);
                    }
                };
            }

            public byte[] getDigest() {
                // digest() also resets the MessageDigest, so a second call gives the digest of
                // whatever was written after the first.
                return digest.digest();
            }
        };
    }
}
