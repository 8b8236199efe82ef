// Stand-in for the BER/DER runtime of the generated ASN.1 classes: an OBJECT IDENTIFIER value.
package com.objsys.asn1j.runtime;

public class Asn1ObjectIdentifier {

    public int[] value;

    public Asn1ObjectIdentifier(int[] value) {
        this.value = value;
    }

    /** The dotted form, as Bouncy Castle takes it. */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int arc : value) {
            sb.append(sb.length() == 0 ? "" : ".").append(arc);
        }
        return sb.toString();
    }
}
