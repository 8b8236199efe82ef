/*
 * Keeps an int array together with a checksum of its contents from IntChecksum, and moves both
 * through a byte stream. write emits a 4-byte length, one 4-byte field per element, then the
 * stored checksum; read expects that same layout, replaces the contents and checks them against
 * the checksum it read. Each setValue and addValue override recomputes the checksum after the
 * inherited change. Code that alters data any other way must call refreshDigest before write, or
 * the written checksum will not match the contents.
 */
package ru.ZalteVio.JCP.tools;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectStreamException;
import java.io.OutputStream;
import java.util.Arrays;

public class CheckedIntArray extends IntArray {

    private static int instanceCount;
    private static final Object lock = new Object();
    /**
     * Field initializers run after the superclass constructor, so this checksum covers the data
     * that constructor built, for every constructor below.
     */
    private int digest = ru.ZalteVio.JCP.Digest.IntChecksum.compute(data, 0, data.length);

    public CheckedIntArray(int n) {
        super(n);
    }

    public CheckedIntArray(IntArray other) {
        this(other.data, 0, other.data.length);
    }

    public CheckedIntArray(byte b[]) {
        this(b, 0, b.length);
    }

    public CheckedIntArray(byte b[], int offset, int length) {
        super(b, offset, length);
    }

    public CheckedIntArray(int a[], int srcOffset, int n) {
        super(a, srcOffset, n);
    }

    public void read(InputStream in) throws IOException {

        byte b[] = new byte[4];
        DataInputStream din = new DataInputStream(in);

        // Each 4-byte field is read whole, however the stream splits it; a stream that ends
        // inside one fails with IOException.
        din.readFully(b);

        int length = IntArray.bytesToInt(b, 0);
        // A negative count cannot size an array, so it is rejected before anything is allocated,
        // leaving the current contents untouched.
        if (length < 0) {
            throw new IOException();
        }

        if (length != data.length) {

            // The array is reused when the length matches; otherwise the old one is zeroed before
            // being replaced. A read that fails partway leaves data partly overwritten.
            Arrays.fill(data, 0);
            data = new int[length];
        }

        for (int i = 0; i < data.length; ++i) {

            din.readFully(b);

            data[i] = IntArray.bytesToInt(b, 0);
        }

        din.readFully(b);

        int savedDigest = IntArray.bytesToInt(b, 0);

        // The stored checksum is kept; data that does not match it fails the read and leaves
        // isDigestValid() false.
        this.digest = savedDigest;

        if (!isDigestValid()) {
            throw new IOException();
        }
    }

    public void write(OutputStream out) throws IOException {

        out.write(IntArray.intToBytes(data.length));
        for (int i = 0; i < data.length; ++i) {
            out.write(IntArray.intToBytes(data[i]));
        }

        // The stored checksum is written as is, not recomputed from data.
        out.write(IntArray.intToBytes(this.digest));
    }

    @Override
    public void setValue(IntArray that) {

        super.setValue(that);
        this.digest = ru.ZalteVio.JCP.Digest.IntChecksum.compute(data,0,data.length);
    }

    @Override
    public void setValue(int v[], int srcOffset, int n) {

        super.setValue(v, srcOffset, n);
        this.digest = ru.ZalteVio.JCP.Digest.IntChecksum.compute(data,0,data.length);
    }

    @Override
    public void addValue(IntArray that) {

        super.addValue(that);
        this.digest = ru.ZalteVio.JCP.Digest.IntChecksum.compute(data,0,data.length);
    }

    @Override
    public void addValue(int values[])
    {
        super.addValue(values);
        this.digest = ru.ZalteVio.JCP.Digest.IntChecksum.compute(this.data,0,this.data.length);
    }

    public void refreshDigest() {

        this.digest = ru.ZalteVio.JCP.Digest.IntChecksum.compute(this.data,0,this.data.length);
    }

    public boolean isDigestValid() {

        return (ru.ZalteVio.JCP.Digest.IntChecksum.verify(data,0,data.length,
            this.digest));
    }

    /**
     * Both methods always throw NotSerializableException.
     */
    protected Object rejectWriteReplace() throws ObjectStreamException {
        throw new NotSerializableException();
    }

    protected Object rejectReadResolve() throws ObjectStreamException {
        throw new NotSerializableException();
    }

    @Override
    public String toString() {
        // Only the class name is returned, so logging this object never prints the array contents.
        return getClass().getName();
    }
}
