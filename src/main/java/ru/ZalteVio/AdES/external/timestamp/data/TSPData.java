/*
 * Holds a private copy of the data to stamp and computes its digest on demand. The digest uses the
 * algorithm OID and the optional provider, which a caller or TSPTimeStampClient sets before a
 * request. validateImprint compares that digest with the imprint taken from a token.
 */
package ru.ZalteVio.AdES.external.timestamp.data;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.tools.ProviderUtility;

/**
 * The data of a time stamp and its imprint, a digest named by OID (GOST R 34.11-2012 256 unless
 * set).
 */
public class TSPData implements ProviderUtility {

    private final byte[] data;
    private String digestAlgorithm = "1.2.643.7.1.1.2.2";
    private String provider;

    public TSPData(byte[] data) {
        // Cloned, so later changes to the caller's array do not alter the digest; a null array
        // throws here.
        this.data = data.clone();
    }

    @Override
    public void setDigestAlgorithm(String oid) {
        this.digestAlgorithm = oid;
    }

    public String getDigestAlgorithm() {
        return digestAlgorithm;
    }

    @Override
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /** @return the imprint of the data */
    public byte[] getDigest() throws AdESException {
        try {
            // Without a provider, the first registered provider that supports the OID is used.
            MessageDigest digest = provider == null ? MessageDigest.getInstance(digestAlgorithm)
                : MessageDigest.getInstance(digestAlgorithm, provider);
            return digest.digest(data);
        } catch (GeneralSecurityException e) {
            throw new AdESException(e, AdESException.ecGetMessageDigestFailure);
        }
    }

    /** @throws AdESException with ecTimestampWrongImprint when the imprint is not the data's */
    public void validateImprint(byte[] imprint) throws AdESException {
        // The digest is recomputed on each call, so the algorithm and provider set at that moment
        // apply.
        if (!MessageDigest.isEqual(getDigest(), imprint)) {
            throw new AdESException("Time stamp imprint does not match the data", AdESException.ecTimestampWrongImprint);
        }
    }
}
