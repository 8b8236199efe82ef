package ru.ZalteVio.JCP.tools;

import java.io.IOException;
import java.io.OutputStream;

class ManifestHeader {

    final JarChecker checker;
    private final String name;
    private final String value;

    /**
     * Header line of the form "name: value", e.g.
     * Digest-Manifest-Main-Attributes: <encoded digest>
     */
    ManifestHeader(JarChecker checker, String name, String value) {
        this.checker = checker;
        this.name = name;
        this.value = value;
    }

    /**
     * Header line of the form "name: value".
     * @param value digest, stored encoded
     */
    ManifestHeader(JarChecker checker, String name, byte[] value) {

        this.checker = checker;
        this.name = name;
        this.value = checker.encoder.encode(value);
    }

    /*
     * line == text holding a MANIFEST attribute,
     * for example "Digest-Manifest-Main-Attributes: <encoded>"
     */
    private byte[] decodeValue(String line) throws IOException {

        // Digest-Manifest-Main-Attributes: <encoded>
        int i = line.indexOf(":");

        // The value is everything after the first colon, trimmed. A line with no colon yields
        // null.
        if (i >= 0) {

            final String encoded;

            i++; // ':'

            // Extract encoded part
            encoded = line.substring(i).trim();

            // Decode
            return (new Decoder()).decodeBuffer(encoded);
        }

        return null; // error
    }

    public void write(OutputStream out) throws IOException {
        // Writes "name: value" followed by a single newline.
        out.write(name.getBytes("UTF-8"));
        out.write(": ".getBytes("UTF-8"));
        out.write(value.getBytes("UTF-8"));
        out.write('\n');
    }

    public byte[] getMainAttributesDigest() throws IOException {

        final String valueToDecode;

        // The header name is checked first, then the value. When neither contains the attribute
        // name, the result is null.
        if (this.name.contains("Digest-Manifest-Main-Attributes")) {
            // Digest-Manifest-Main-Attributes: xxx
            valueToDecode = name + ":" + value;

        } else if (this.value.contains("Digest-Manifest-Main-Attributes")) {
            // xxx: Digest-Manifest-Main-Attributes
            valueToDecode = this.value;
        } else {
            return null; // error
        }

        // byte value of the encoded part
        return decodeValue(valueToDecode);
    }
}
