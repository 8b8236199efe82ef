/*
 * Keeps one process-wide provider name, JCSP until it is set; the volatile field makes a new value
 * visible to other threads without locking.
 */
package ru.ZalteVio.ssl.android.util;

/**
 * The provider that TLS signs, verifies and makes keys with.
 */
public final class cpSSLConfig {

    private static volatile String defaultProvider = "JCSP";

    private cpSSLConfig() {}

    public static void setDefaultSSLProvider(String provider) {
        defaultProvider = provider;
    }

    public static String getDefaultDigestSignatureSSLProvider() {
        return defaultProvider;
    }
}
