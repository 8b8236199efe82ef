/*
 * Reads the fixed-DH client flag from this class's preference node on every call;
 * Boolean.parseBoolean enables it only for a case-insensitive "true", and any other value, or a
 * missing one, gives false.
 */
package ru.ZalteVio.ssl.android.util;

import ru.ZalteVio.JCP.pref.JCPPref;

/**
 * TLS settings, kept in the preferences of this class.
 */
public final class TLSSettings {

    /** Whether a client may authenticate with a fixed DH key ("true" or "false", default false). */
    public static final String TLS_CLIENT_FIXED_DH = "tls_client_fixed_DH";

    private TLSSettings() {}

    public static boolean getTlsClientFixedDhAllowed() {
        return Boolean.parseBoolean(new JCPPref(TLSSettings.class).get(TLS_CLIENT_FIXED_DH, "false"));
    }
}
