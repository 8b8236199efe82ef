/*
 * Keeps ints in the data field, sized to need, and converts them to and from big-endian bytes;
 * setValue copies values in and addValue adds them element by element.
 */
package ru.ZalteVio.JCP.tools;

/**
 * Resizable array of ints; byte forms are big-endian, four bytes an int.
 */
public class IntArray {

    int[] data;

    public IntArray(int n) {
        data = new int[n];
    }

    public IntArray(byte[] b, int offset, int length) {
        // Byte input is padded with zeros up to whole ints: 5 bytes give 2 ints, the second being
        // the fifth byte shifted to the top.
        data = new int[(length + 3) / 4];
        byte[] padded = new byte[data.length * 4];
        System.arraycopy(b, offset, padded, 0, length);
        for (int i = 0; i < data.length; i++) {
            data[i] = bytesToInt(padded, 4 * i);
        }
    }

    public IntArray(int[] a, int srcOffset, int n) {
        data = new int[n];
        System.arraycopy(a, srcOffset, data, 0, n);
    }

    public static int bytesToInt(byte[] b, int off) {
        // Masking each byte with 0xff stops sign extension from spreading a negative byte over the
        // higher bits.
        return (b[off] & 0xff) << 24 | (b[off + 1] & 0xff) << 16 | (b[off + 2] & 0xff) << 8 | (b[off + 3] & 0xff);
    }

    public static byte[] intToBytes(int v) {
        return new byte[] { (byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v };
    }

    public void setValue(IntArray that) {
        setValue(that.data, 0, that.data.length);
    }

    public void setValue(int[] v, int srcOffset, int n) {
        // The array is replaced only when the length differs; otherwise it is overwritten in
        // place.
        if (data.length != n) {
            data = new int[n];
        }
        System.arraycopy(v, srcOffset, data, 0, n);
    }

    public void addValue(IntArray that) {
        addValue(that.data);
    }

    /** Adds the values element by element, as far as both arrays reach. */
    public void addValue(int[] values) {
        for (int i = 0; i < Math.min(data.length, values.length); i++) {
            // Sums wrap around on int overflow.
            data[i] += values[i];
        }
    }
}
