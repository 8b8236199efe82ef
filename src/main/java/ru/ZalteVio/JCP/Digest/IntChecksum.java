/*
 * Computes a CRC-32 over an int range by feeding each int as four bytes, high byte first, since
 * CRC32.update(int) uses only the low 8 bits; verify compares the result with an expected value.
 */
package ru.ZalteVio.JCP.Digest;

import java.util.zip.CRC32;

/**
 * CRC-32 over the big-endian bytes of an int range.
 */
public final class IntChecksum {

    private IntChecksum() {}

    public static int compute(int[] d, int off, int len) {
        CRC32 crc = new CRC32();
        for (int i = off; i < off + len; i++) {
            crc.update(d[i] >>> 24);
            crc.update(d[i] >>> 16);
            crc.update(d[i] >>> 8);
            crc.update(d[i]);
        }
        return (int) crc.getValue();
    }

    public static boolean verify(int[] d, int off, int len, int expected) {
        return compute(d, off, len) == expected;
    }
}
