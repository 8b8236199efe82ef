/*
 * Tests small tool classes: CheckedIntArray, an int array kept with a digest that is written and
 * read back along with the data; SymbolTable interning; and PropertyExpandAction, which yields a
 * lock file under the temporary folder.
 */
package ru.ZalteVio.JCP.tools;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.AccessController;
import java.util.Arrays;

import org.junit.Test;

public class ToolsTest {

    /**
     * Collects what CheckedIntArray.write emits, for reading back or tampering with.
     */
    private static byte[] written(CheckedIntArray a) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        a.write(out);
        return out.toByteArray();
    }

    @Test
    public void checkedIntArrayRoundTripsAndRefusesChangedOrShortStreams() throws IOException {
        CheckedIntArray ints = new CheckedIntArray(new int[] { 1, -2, 3 }, 0, 3);
        // The byte constructor reads big-endian four-byte ints: 00 00 00 01 gives 1 and FF FF FF
        // FE gives -2, as the assertion below expects.
        CheckedIntArray bytes = new CheckedIntArray(new byte[] { 0, 0, 0, 1, (byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xfe });
        CheckedIntArray copy = new CheckedIntArray(ints);
        // The array is created with size 1 yet must end up holding three values, so the read
        // length comes from the stream.
        CheckedIntArray read = new CheckedIntArray(1);
        // a stream that gives one byte a call, as a network stream may
        read.read(new ByteArrayInputStream(written(copy)) {
            // Returning at most one byte per call checks that read keeps reading until it has
            // everything.
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 1));
            }
        });
        assertArrayEquals(ints.data, read.data);
        assertArrayEquals(new int[] { 1, -2 }, bytes.data);
        assertTrue(read.isDigestValid());

        byte[] stream = written(ints);
        // Byte 7 lies in the data and the last byte in the checksum; flipping the low bit of
        // either must make read throw and leave the digest invalid.
        for (int at : new int[] { 7, stream.length - 1 }) { // a data byte, then a checksum byte
            byte[] changed = stream.clone();
            changed[at] ^= 1;
            CheckedIntArray target = new CheckedIntArray(1);
            try {
                target.read(new ByteArrayInputStream(changed));
                fail("changed byte " + at + " accepted");
            } catch (IOException expected) {
                assertFalse(target.isDigestValid());
            }
        }
        try {
            // A stream cut to 10 bytes must fail with IOException rather than yield partial data.
            new CheckedIntArray(1).read(new ByteArrayInputStream(Arrays.copyOf(stream, 10)));
            fail("short stream accepted");
        } catch (IOException expected) {
        }
    }

    @Test
    public void checkedIntArrayMutatorsKeepTheDigestAndDirectChangesBreakIt() {
        CheckedIntArray a = new CheckedIntArray(new int[] { 1, 2 }, 0, 2);
        // Each mutator must keep the digest current; the last setValue takes three values from
        // offset 1, leaving 8, 7, 6.
        a.setValue(new IntArray(new int[] { 5, 6, 7 }, 0, 3));
        a.addValue(new int[] { 1, 1, 1 });
        a.addValue(new IntArray(new int[] { 1, 1, 1 }, 0, 3));
        a.setValue(new int[] { 9, 8, 7, 6 }, 1, 3);
        assertTrue(a.isDigestValid());
        assertArrayEquals(new int[] { 8, 7, 6 }, a.data);
        // Writing data directly bypasses the digest, so it no longer matches until refreshDigest
        // recomputes it.
        a.data[0] = 0;
        assertFalse(a.isDigestValid());
        a.refreshDigest();
        assertTrue(a.isDigestValid());
    }

    @Test
    public void symbolTableInternsOneInstancePerString() {
        // A new String with the same text must intern to the same instance as the literal.
        assertSame(SymbolTable.intern(new String("alpha")), SymbolTable.intern("alpha"));
        assertNotSame(SymbolTable.intern("alpha"), SymbolTable.intern("beta"));
    }

    @Test
    public void propertyExpandActionCreatesTheNamedLockFile() throws Exception {
        // The lock file is the argument plus ".lock" in JCP_locks under java.io.tmpdir; a second
        // call must return an equal File.
        File lock = (File) AccessController.doPrivileged(new PropertyExpandAction("toolsTest"));
        assertEquals(new File(System.getProperty("java.io.tmpdir"), "JCP_locks/toolsTest.lock"), lock);
        assertTrue(lock.isFile());
        assertEquals(lock, AccessController.doPrivileged(new PropertyExpandAction("toolsTest")));
    }
}
