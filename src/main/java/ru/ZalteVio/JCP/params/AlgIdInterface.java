package ru.ZalteVio.JCP.params;

/**
 * The algorithm of a key: its object identifier and its ASN.1 AlgorithmIdentifier.
 */
public interface AlgIdInterface extends ParamsInterface {

    /** @return a new ru.ZalteVio.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier */
    Object getDecoded();
}
