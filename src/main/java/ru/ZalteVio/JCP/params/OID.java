/*
 * Holds an OID as its arcs and compares, hashes and prints it by those arcs, so equal OIDs built
 * from text and from arrays match.
 */
package ru.ZalteVio.JCP.params;

import java.util.Arrays;

/**
 * An object identifier, compared by value and written in dotted form.
 */
public final class OID {

    public final int[] value;

    public OID(int[] value) {
        // Cloning keeps later changes to the caller's array out of this OID.
        this.value = value.clone();
    }

    public OID(String dotted) {
        // For example "1.2.643" gives {1, 2, 643}; a non-numeric arc throws NumberFormatException.
        String[] parts = dotted.split("\\.");
        value = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            value[i] = Integer.parseInt(parts[i]);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OID && Arrays.equals(value, ((OID) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int arc : value) {
            sb.append(sb.length() == 0 ? "" : ".").append(arc);
        }
        return sb.toString();
    }
}
