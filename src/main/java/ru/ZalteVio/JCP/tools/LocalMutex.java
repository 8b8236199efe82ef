/*
 * Keeps the folder template for lock files, in PropertyExpander's ${name} form.
 */
package ru.ZalteVio.JCP.tools;

final class LocalMutex {

    /** Folder of the lock files, with system properties to expand. */
    static String pathTemplate = "${java.io.tmpdir}/JCP_locks";

    private LocalMutex() {}
}
