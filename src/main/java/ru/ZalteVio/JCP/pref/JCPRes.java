/*
 * Loads the resource properties lazily on the first getString and keeps them in a static field
 * guarded by the class lock.
 */
package ru.ZalteVio.JCP.pref;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The JCP resources, read from JCPRes.properties beside this class.
 */
public final class JCPRes {

    private static Properties resources;

    private JCPRes() {}

    public static synchronized void load() throws IOException {
        try (InputStream in = JCPRes.class.getResourceAsStream("JCPRes.properties")) {
            if (in == null) {
                throw new IOException("JCPRes.properties not found");
            }
            Properties loaded = new Properties();
            loaded.load(in);
            // The field is set only after a full read, so a failed load leaves the earlier
            // resources, or null, in place.
            resources = loaded;
        }
    }

    /** @return the resource, or null when it is absent or the resources cannot be read */
    public static synchronized String getString(String key) {
        if (resources == null) {
            try {
                load();
            } catch (IOException e) {
                // resources stays null, so each later call tries to load again.
                return null;
            }
        }
        return resources.getProperty(key);
    }
}
