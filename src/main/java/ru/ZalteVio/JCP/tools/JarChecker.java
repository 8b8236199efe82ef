/*
 * verify opens the jar that a URL names and checks its main attributes against their digest header
 * first. It then recomputes the digest of every entry that a manifest section lists, compares it
 * with the section's value, and throws IOException on the first mismatch. The algorithm comes from
 * the prefix of the attribute name, and ManifestSection and ManifestHeader receive this checker
 * when they are built.
 */
package ru.ZalteVio.JCP.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.CodeSource;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks a jar against the entry digests of its manifest ("Name: entry" sections with
 * "ALG-Digest: base64") and, where present, the main attributes against the manifest's
 * "ALG-Digest-Manifest-Main-Attributes" header, a digest over the other main attributes written
 * as "name: value" lines.
 */
final class JarChecker {

    private static final String DIGEST = "-Digest";
    private static final String MAIN_DIGEST = "-Digest-Manifest-Main-Attributes";

    final Encoder encoder = new Encoder();

    /** @return the jar or folder the class was loaded from, or null */
    static URL getClassURL(Class clazz) throws ClassNotFoundException {
        CodeSource source = clazz.getProtectionDomain().getCodeSource();
        // A class with no code source gives null.
        return source == null ? null : source.getLocation();
    }

    /** Throws when an entry or the main attributes do not match the manifest. */
    void verify(URL url) throws IOException, NoSuchAlgorithmException, URISyntaxException {

        // The URL must be a file URL, since toURI and the File constructor reject others.
        File file = new File(url.toURI());
        if (file.isDirectory()) {
            return; // classes outside a jar carry no manifest digests
        }
        // The second argument turns off the jar's own signature checks, so only the manifest
        // digests are checked here.
        try (JarFile jar = new JarFile(file, false)) {
            if (jar.getManifest() == null) {
                throw new IOException("No manifest in " + url);
            }
            verifyMainAttributes(jar.getManifest().getMainAttributes());
            for (Map.Entry<String, Attributes> section : jar.getManifest().getEntries().entrySet()) {
                for (Map.Entry<Object, Object> attribute : section.getValue().entrySet()) {
                    String key = attribute.getKey().toString();
                    if (!key.endsWith(DIGEST)) {
                        continue;
                    }
                    JarEntry entry = jar.getJarEntry(section.getKey());
                    if (entry == null) {
                        throw new IOException("Missing entry " + section.getKey());
                    }
                    // The prefix before "-Digest" names the algorithm: "SHA-256-Digest" gives
                    // "SHA-256", and an unknown name throws NoSuchAlgorithmException.
                    MessageDigest md = MessageDigest.getInstance(key.substring(0, key.length() - DIGEST.length()));
                    try (InputStream in = jar.getInputStream(entry)) {
                        // The whole entry is read into memory before hashing.
                        md.update(in.readAllBytes());
                    }
                    String name = "Name: " + section.getKey();
                    // Both sides are wrapped in ManifestSection, one with the computed bytes and
                    // one with the manifest's base64 text, and compared with its equals.
                    if (!new ManifestSection(this, name, md.digest()).equals(
                            new ManifestSection(this, name, attribute.getValue().toString()))) {
                        throw new IOException("Corrupted entry " + section.getKey());
                    }
                }
            }
        }
    }

    private void verifyMainAttributes(Attributes main) throws IOException, NoSuchAlgorithmException {

        // header stays null when the manifest has no main digest, and then nothing is checked;
        // when there are several such headers, the last one wins.
        ManifestHeader header = null;
        String algorithm = null;
        ByteArrayOutputStream others = new ByteArrayOutputStream();
        for (Map.Entry<Object, Object> attribute : main.entrySet()) {
            String key = attribute.getKey().toString();
            if (key.endsWith(MAIN_DIGEST)) {
                header = new ManifestHeader(this, key, attribute.getValue().toString());
                // A key "SHA-256-Digest-Manifest-Main-Attributes" gives "SHA-256".
                algorithm = key.substring(0, key.length() - MAIN_DIGEST.length());
            } else {
                // Every other main attribute is written as a line into the buffer, in the map's
                // iteration order, and that buffer is what gets hashed.
                new ManifestHeader(this, key, attribute.getValue().toString()).write(others);
            }
        }
        // isEqual compares the expected digest from the header with the digest computed over the
        // buffer.
        if (header != null && !MessageDigest.isEqual(header.getMainAttributesDigest(),
                MessageDigest.getInstance(algorithm).digest(others.toByteArray()))) {
            throw new IOException("Corrupted main attributes");
        }
    }
}
