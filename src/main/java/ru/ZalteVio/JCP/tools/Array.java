/*
 * Static helpers that remove repeated strings and reverse byte order.
 */
package ru.ZalteVio.JCP.tools;

import java.util.LinkedHashSet;

public final class Array {

    private Array() {}

    /** The strings in their first order, each once. */
    public static String[] avoidRepeats(String[] strings) {
        // A LinkedHashSet keeps each first occurrence: {"a", "b", "a"} gives {"a", "b"}.
        return new LinkedHashSet<>(java.util.Arrays.asList(strings)).toArray(new String[0]);
    }

    /** Reverses the byte order in place. */
    public static void invByteOrder(byte[] b) {
        // The indices meet in the middle, so the middle byte of an odd length stays put and an
        // empty array is unchanged.
        for (int i = 0, j = b.length - 1; i < j; i++, j--) {
            byte t = b[i];
            b[i] = b[j];
            b[j] = t;
        }
    }
}
