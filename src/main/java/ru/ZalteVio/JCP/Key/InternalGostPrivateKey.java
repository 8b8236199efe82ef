package ru.ZalteVio.JCP.Key;

import java.security.PrivateKey;

/**
 * A private key of the provider, whose specification is a PrivateKeyInterface.
 */
public interface InternalGostPrivateKey extends PrivateKey, SpecKey {
}
