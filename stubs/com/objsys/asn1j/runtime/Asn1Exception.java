// Stand-in for the BER/DER runtime of the generated ASN.1 classes: a value that does not decode.
package com.objsys.asn1j.runtime;

public class Asn1Exception extends Exception {

    public Asn1Exception(String message) {
        super(message);
    }

    public Asn1Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
