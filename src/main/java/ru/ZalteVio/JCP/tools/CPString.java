/*
 * Turns a password string into the zero-terminated byte form the CSP takes.
 */
package ru.ZalteVio.JCP.tools;

import java.nio.charset.StandardCharsets;

public final class CPString {

    private CPString() {}

    /** The password as the CSP takes it: UTF-8 bytes ending in a zero byte. */
    public static byte[] getArray(String s) {
        byte[] text = s.getBytes(StandardCharsets.UTF_8);
        // New arrays start zeroed, so the extra last byte is the terminator: "ab" gives 61 62 00.
        byte[] result = new byte[text.length + 1];
        System.arraycopy(text, 0, result, 0, text.length);
        return result;
    }
}
