/*
 * Reads the key store type from the default SharedPreferences once init has been given a Context.
 * Before init, and when nothing is stored under KEY, currentType yields DEFAULT. ProviderType
 * reads the same preferences through the package-private accessor.
 */
package ru.ZalteVio.ACSPClientApp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The key store type setting, kept in the app's default SharedPreferences.
 */
public final class KeyStoreType {

    public static final String KEY = "SettingsKeyStoreType";
    /** The CSP's key containers. */
    public static final String DEFAULT = "CSPKeyStore";

    /**
     * Null until init; written and read under the class lock.
     */
    private static SharedPreferences preferences;

    private KeyStoreType() {}

    public static synchronized void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    static synchronized SharedPreferences preferences() {
        return preferences;
    }

    public static String currentType() {
        SharedPreferences settings = preferences();
        return settings == null ? DEFAULT : settings.getString(KEY, DEFAULT);
    }
}
