package ru.ZalteVio.JCSP.Key;

import ru.ZalteVio.JCP.Key.PrivateKeyInterface;

/**
 * Specification of a private key held by the CSP.
 */
public interface JCSPPrivateKeyInterface extends PrivateKeyInterface {
}
