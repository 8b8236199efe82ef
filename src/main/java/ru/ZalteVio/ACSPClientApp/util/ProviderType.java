/*
 * Reads the provider type, stored as an enum constant name, from the preferences that
 * KeyStoreType.init set up, falling back to pt2012Short.
 */
package ru.ZalteVio.ACSPClientApp.util;

import android.content.SharedPreferences;

/**
 * The provider type setting, kept beside the key store type (KeyStoreType.init).
 */
public final class ProviderType {

    public static final String KEY = "SettingsProviderType";
    public static final AlgorithmSelector.DefaultProviderType DEFAULT = AlgorithmSelector.DefaultProviderType.pt2012Short;

    private ProviderType() {}

    public static AlgorithmSelector.DefaultProviderType currentProviderType() {
        SharedPreferences settings = KeyStoreType.preferences();
        // Stored text such as "pt2001" maps to its constant; text that names no constant makes
        // valueOf throw IllegalArgumentException.
        return settings == null ? DEFAULT
            : AlgorithmSelector.DefaultProviderType.valueOf(settings.getString(KEY, DEFAULT.name()));
    }
}
