/*
 * Keeps a request's TLS stores and password in final fields; the KeyStore objects are stored by
 * reference, so later changes to them show through.
 */
package ru.ZalteVio.JCPRequest.http;

import java.security.KeyStore;

/**
 * TLS settings of a request: the client's key store with its password, and the trust store.
 */
public class SslConfig {

    private final KeyStore keyStore;
    private final String keyStorePassword;
    private final KeyStore trustStore;

    /**
     * No argument is checked, so any of them may be null.
     */
    public SslConfig(KeyStore keyStore, String keyStorePassword, KeyStore trustStore) {
        this.keyStore = keyStore;
        this.keyStorePassword = keyStorePassword;
        this.trustStore = trustStore;
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    public KeyStore getTrustStore() {
        return trustStore;
    }
}
