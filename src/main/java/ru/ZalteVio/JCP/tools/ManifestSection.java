/*
 * Holds one manifest section as a name line and a value line, where a byte-array value is
 * text-encoded through the checker's encoder when the section is built.
 */
package ru.ZalteVio.JCP.tools;

import java.io.IOException;
import java.io.OutputStream;

class ManifestSection {

    final JarChecker checker;
    final String name;
    private final String value;

    /**
     * Section made of a name line and a value line.
     */
    ManifestSection(JarChecker checker, String name, String value) {
        this.checker = checker;
        this.name = name;
        this.value = value;
    }

    /**
     * Section made of a name line and an encoded digest line.
     */
    ManifestSection(JarChecker checker, String name, byte[] value) {

        this.checker = checker;
        this.name = name;
        this.value = checker.encoder.encode(value);
    }

    /**
     * The trailing blank line ends the section, so sections written back to back stay separate.
     */
    public void write(OutputStream out) throws IOException {

        out.write(name.getBytes("UTF-8"));
        out.write('\n');
        out.write(value.getBytes("UTF-8"));
        out.write('\n');
        out.write('\n');
    }

    /**
     * Equality compares name and value only; the checker is ignored, and null or any other type
     * gives false.
     */
    @Override
    public boolean equals(Object object) {

        boolean result = (object == this);

        if ((object instanceof ManifestSection)) {

            final ManifestSection secondSection = (ManifestSection) object;

            result = this.name.equals(secondSection.name) &&
                this.value.equals(secondSection.value);
        }

        return result;
    }
}
