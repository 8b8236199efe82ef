package ru.ZalteVio.ssl.android;

/**
 * The parameters of a key exchange, given by the TLS engine.
 */
public interface ExchangeParams {
}
