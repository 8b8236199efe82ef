/*
 * Writes each message to the Android log at info level under the tag "ACSP".
 */
package ru.ZalteVio.ACSPClientApp.util;

import android.util.Log;

/**
 * The examples' log.
 */
public final class Logger {

    private Logger() {}

    public static void log(String message) {
        Log.i("ACSP", message);
    }
}
