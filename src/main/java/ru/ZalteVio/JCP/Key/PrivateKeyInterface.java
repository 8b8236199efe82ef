package ru.ZalteVio.JCP.Key;

/**
 * Specification of a private key; its parameters are an AlgIdInterface.
 */
public interface PrivateKeyInterface extends KeyInterface {
}
