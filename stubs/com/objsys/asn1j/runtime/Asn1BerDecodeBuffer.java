// Stand-in for the BER/DER runtime of the generated ASN.1 classes: the bytes to decode, read
// through Bouncy Castle's ASN.1 parser.
package com.objsys.asn1j.runtime;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

public class Asn1BerDecodeBuffer {

    private final byte[] data;

    public Asn1BerDecodeBuffer(byte[] data) {
        this.data = data;
    }

    /** Parses the whole buffer as one DER or BER value. */
    public ASN1Primitive readObject() throws Asn1Exception, IOException {
        try {
            ASN1Primitive value = ASN1Primitive.fromByteArray(data);
            if (value == null) {
                throw new Asn1Exception("empty buffer");
            }
            return value;
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new Asn1Exception("bad encoding", e);
        }
    }

    /**
     * Empty in this stub, whereas the ASN1C decode buffer's reset rewinds its input stream to the
     * marked position.
     */
    public void reset() {
    }
}
