/*
 * Holds and DER-encodes GOST 28147-89 key wrap parameters: the parameter set and an optional ukm.
 * encode builds the sequence with Bouncy Castle types and writes it into the runtime's BER buffer.
 * The fields are public and may be changed before encoding.
 */
package ru.ZalteVio.JCP.ASN.GostR3410_EncryptionSyntax;

import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

import ru.ZalteVio.JCP.ASN.Gost28147_89_EncryptionSyntax.Gost28147_89_ParamSet;

/**
 * Gost28147-89-KeyWrapParameters ::= SEQUENCE { encryptionParamSet Gost28147-89-ParamSet,
 * ukm OCTET STRING (SIZE (8)) OPTIONAL }
 */
public class Gost28147_89_KeyWrapParameters {

    public Gost28147_89_ParamSet encryptionParamSet;
    public byte[] ukm;

    public Gost28147_89_KeyWrapParameters(Gost28147_89_ParamSet encryptionParamSet, byte[] ukm) {
        this.encryptionParamSet = encryptionParamSet;
        this.ukm = ukm;
    }

    public void encode(Asn1BerEncodeBuffer buffer) throws IOException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // The parameter set is passed through its string form, so its toString must give the
        // dotted OID that ASN1ObjectIdentifier parses.
        v.add(new ASN1ObjectIdentifier(encryptionParamSet.toString()));
        // A null ukm leaves the field out and gives a sequence of one element; otherwise the bytes
        // are written at whatever length they have.
        if (ukm != null) {
            v.add(new DEROctetString(ukm));
        }
        buffer.write(new DERSequence(v));
    }
}
