/*
 * Stores string settings in a user preferences node whose path is the class name with slashes,
 * such as ru/ZalteVio/JCP/Util/PaneDefaultProvider; get returns the default when the key is unset.
 */
package ru.ZalteVio.JCP.pref;

import java.util.prefs.Preferences;

/**
 * String preferences of one class, kept in the user's preferences under the class name.
 */
public final class JCPPref {

    private final Preferences node;

    public JCPPref(Class clazz) {
        node = Preferences.userRoot().node(clazz.getName().replace('.', '/'));
    }

    public String get(String key, String def) {
        return node.get(key, def);
    }

    public void put(String key, String value) {
        node.put(key, value);
    }
}
