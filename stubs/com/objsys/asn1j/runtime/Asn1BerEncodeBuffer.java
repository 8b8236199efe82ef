// Stand-in for the BER/DER runtime of the generated ASN.1 classes: collects the DER that the
// generated classes write through Bouncy Castle.
package com.objsys.asn1j.runtime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;

public class Asn1BerEncodeBuffer {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void write(ASN1Encodable value) throws IOException {
        out.write(value.toASN1Primitive().getEncoded(ASN1Encoding.DER));
    }

    public byte[] getMsgCopy() {
        return out.toByteArray();
    }

    public void reset() {
        out.reset();
    }
}
