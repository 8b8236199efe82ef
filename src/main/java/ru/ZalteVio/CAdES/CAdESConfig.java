/*
 * Holds one process-wide provider name, read by the envelope and key code. Both getters return the
 * same value, so one setting changes digests, signatures and encryption together.
 */
package ru.ZalteVio.CAdES;

/**
 * The providers of the CAdES and envelope classes.
 */
public final class CAdESConfig {

    /**
     * Volatile, so a name set on one thread is seen by readers on other threads without locking;
     * it is "JCSP" until setDefaultProvider is called.
     */
    private static volatile String defaultProvider = "JCSP";

    private CAdESConfig() {}

    /** Sets the provider of digests, signatures and encryption. */
    public static void setDefaultProvider(String provider) {
        defaultProvider = provider;
    }

    public static String getDefaultDigestSignatureProvider() {
        return defaultProvider;
    }

    public static String getDefaultEncryptionProvider() {
        return defaultProvider;
    }
}
