package ru.ZalteVio.ssl.android;

/**
 * The record protection of a cipher suite, made by the TLS engine.
 */
public interface RecordCipher {
}
