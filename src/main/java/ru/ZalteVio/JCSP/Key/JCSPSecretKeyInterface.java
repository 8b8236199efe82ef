package ru.ZalteVio.JCSP.Key;

import ru.ZalteVio.JCP.Key.KeyInterface;

/**
 * Specification of a secret key held by the CSP.
 */
public interface JCSPSecretKeyInterface extends KeyInterface {

    /** @return the algorithm of the CSP key, such as "GOST28147" or "3DES" */
    String getAlgorithmName();
}
