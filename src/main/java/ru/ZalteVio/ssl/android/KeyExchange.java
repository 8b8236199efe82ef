package ru.ZalteVio.ssl.android;

/**
 * The key exchange of a cipher suite, made by the TLS engine.
 */
public interface KeyExchange {
}
