/*
 * Reads the default provider index once from the preferences and keeps it for the life of the
 * class.
 */
package ru.ZalteVio.JCP.Util;

import ru.ZalteVio.JCP.pref.JCPPref;

/**
 * The default provider chosen in the control pane: 0 for JCP, 1 for the Java CSP.
 */
public final class PaneDefaultProvider {

    private static final String KEY = "DefaultProviderIndex";
    private static Integer cached;

    private PaneDefaultProvider() {}

    /** @param clazz the class whose preferences hold the index, or null for this class's */
    public static synchronized int getDefaultProviderIndexCached(Class clazz) {
        // The first call fixes the value: later calls, even with another class, return the cached
        // index. A non-numeric stored value throws NumberFormatException.
        if (cached == null) {
            cached = Integer.valueOf(new JCPPref(clazz == null ? PaneDefaultProvider.class : clazz).get(KEY, "0"));
        }
        return cached;
    }
}
