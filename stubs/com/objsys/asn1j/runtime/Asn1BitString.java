// Stand-in for the BER/DER runtime of the generated ASN.1 classes: a BIT STRING value.
package com.objsys.asn1j.runtime;

public class Asn1BitString {

    public int numbits;
    public byte[] value;
}
