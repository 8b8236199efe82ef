package ru.ZalteVio.ssl.android;

/**
 * The parameters of a record cipher, given by the TLS engine.
 */
public interface CipherParams {
}
