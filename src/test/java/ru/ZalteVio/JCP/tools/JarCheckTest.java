/*
 * Tests the jar integrity checker. jar() writes a temporary jar whose manifest holds a SHA-256
 * digest per entry and, optionally, a main-attributes digest, and it lets a test list digests of
 * bytes other than those written. TestVerifyClassJar must pass intact jars and throw
 * SelfTesterException for altered ones. Further tests cover ManifestHeader and ManifestSection
 * parsing and JarChecker.getClassURL.
 */
package ru.ZalteVio.JCP.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Test;

public class JarCheckTest {

    /**
     * Digests are stored as Base64 text, the form the manifest attributes hold here.
     */
    static String sha256(byte[] data) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(data));
    }

    /**
     * A jar holding the entries, with their digests (of listed, which may differ) in the
     * manifest and, when mainDigest, the digest of the main attributes "Manifest-Version" and
     * "Created-By" (createdBy as listed, "tests" as written).
     */
    static File jar(String[] names, byte[][] listed, byte[][] written, boolean mainDigest, String createdBy) throws Exception {
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        main.putValue("Created-By", "tests");
        if (mainDigest) {
            // The hashed text rebuilds the main section as lines ending in "\n"; with createdBy
            // "others" this digest no longer matches the written "tests" value.
            main.putValue("SHA-256-Digest-Manifest-Main-Attributes",
                sha256(("Manifest-Version: 1.0\nCreated-By: " + createdBy + "\n").getBytes(StandardCharsets.UTF_8)));
        }
        for (int i = 0; i < names.length; i++) {
            Attributes section = new Attributes();
            section.putValue("SHA-256-Digest", sha256(listed[i]));
            manifest.getEntries().put(names[i], section);
        }
        // deleteOnExit defers removal to JVM exit, since the checker reads the file after this
        // method returns.
        File file = File.createTempFile("checked", ".jar");
        file.deleteOnExit();
        // Handing the manifest to JarOutputStream writes it ahead of the data entries.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file), manifest)) {
            for (int i = 0; i < names.length; i++) {
                out.putNextEntry(new JarEntry(names[i]));
                out.write(written[i]);
            }
        }
        return file;
    }

    @Test
    public void unchangedJarChecksOutAndChangedOneFailsAsSelfTesterException() throws Exception {
        String[] names = { "a.txt", "b/c.bin" };
        byte[][] data = { "alpha".getBytes(), new byte[] { 1, 2, 3 } };
        byte[][] changed = { "alpha".getBytes(), new byte[] { 1, 2, 4 } };
        new TestVerifyClassJar(jar(names, data, data, true, "tests").toURI().toURL()).run();
        // Without a main-attributes digest the jar must still check out, so that digest is
        // optional; createdBy is unused in this case.
        new TestVerifyClassJar(jar(names, data, data, false, null).toURI().toURL()).run();
        // Two ways to corrupt a jar: an entry whose written bytes differ from the listed digest
        // (the last byte of b/c.bin goes from 3 to 4), and a main-attributes digest computed over
        // "Created-By: others".
        for (File bad : new File[] { jar(names, data, changed, true, "tests"), jar(names, data, data, true, "others") }) {
            try {
                new TestVerifyClassJar(bad.toURI().toURL()).run();
                fail("corrupted jar accepted");
            } catch (SelfTesterException expected) {
            }
        }
    }

    @Test
    public void manifestHeaderDecodesItsOwnMainAttributesDigest() throws Exception {
        JarChecker checker = new JarChecker();
        byte[] digest = { 9, 8, 7 };
        // Only the main-attributes digest header yields a digest; any other header, such as
        // Created-By, yields null.
        assertArrayEquals(digest, new ManifestHeader(checker, "SHA-256-Digest-Manifest-Main-Attributes", digest).getMainAttributesDigest());
        assertNull(new ManifestHeader(checker, "Created-By", "tests").getMainAttributesDigest());
        // A section built from the digest bytes must equal one built from the text form.
        assertEquals(new ManifestSection(checker, "Name: a", digest), new ManifestSection(checker, "Name: a", "CQgH"));
    }

    @Test
    public void classUrlIsTheFolderOrJarTheClassCameFrom() throws Exception {
        // For a class compiled into the test class path the URL is the classes folder, so the
        // class file sits under it at its package path; for a library class the URL points to its
        // jar.
        URL url = JarChecker.getClassURL(SelfTester.class);
        assertTrue(new File(new File(url.toURI()), "ru/ZalteVio/JCP/tools/SelfTester.class").isFile());
        assertTrue(JarChecker.getClassURL(org.junit.Test.class).getPath().endsWith(".jar"));
    }
}
