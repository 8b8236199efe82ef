package ru.ZalteVio.JCP.params;

/**
 * The algorithm of a key: its object identifier and its ASN.1 AlgorithmIdentifier.
 */
public interface AlgIdInterface extends ParamsInterface {

    /** @return a new ru.ZalteVio.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier */
    Object getDecoded();

    /** @return the public key parameter set, or null for a foreign key */
    ParamsInterface getSignParams();

    /** @return the digest parameter set, or null for a foreign key */
    ParamsInterface getDigestParams();

    /** @return the encryption parameter set, or null for a foreign key */
    ParamsInterface getCryptParams();
}
