/*
 * Reads and writes a SubjectPublicKeyInfo by letting Bouncy Castle parse or build the DER
 * structure and copying between it and the ASN1J types. decode reads one object from the buffer,
 * hands the algorithm to AlgorithmIdentifier.decode, and turns the BIT STRING into bytes plus a
 * bit count; encode reverses this. arcs, which AlgorithmIdentifier also uses, splits a dotted OID
 * into its numbers.
 */
package ru.ZalteVio.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;

/**
 * SubjectPublicKeyInfo ::= SEQUENCE { algorithm AlgorithmIdentifier, subjectPublicKey BIT STRING }
 */
public class SubjectPublicKeyInfo {

    public AlgorithmIdentifier algorithm;
    public Asn1BitString subjectPublicKey;

    public SubjectPublicKeyInfo() {
    }

    public SubjectPublicKeyInfo(AlgorithmIdentifier algorithm, Asn1BitString subjectPublicKey) {
        this.algorithm = algorithm;
        this.subjectPublicKey = subjectPublicKey;
    }

    public void decode(Asn1BerDecodeBuffer buffer) throws Asn1Exception, IOException {
        try {
            org.bouncycastle.asn1.x509.SubjectPublicKeyInfo bc =
                org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance(buffer.readObject());
            algorithm = new AlgorithmIdentifier();
            algorithm.decode(bc.getAlgorithm().toASN1Primitive());
            subjectPublicKey = new Asn1BitString();
            subjectPublicKey.value = bc.getPublicKeyData().getBytes();
            // The bit count drops the unused pad bits of the last byte: 64 bytes with 0 pad bits
            // give 512 bits, and 3 bytes with 4 pad bits give 20.
            subjectPublicKey.numbits = subjectPublicKey.value.length * 8 - bc.getPublicKeyData().getPadBits();
        } catch (IllegalArgumentException e) {
            throw new Asn1Exception("not a SubjectPublicKeyInfo", e);
        }
    }

    public void encode(Asn1BerEncodeBuffer buffer) throws IOException {
        // This is the inverse of decode's count: 20 bits held in 3 bytes give 4 pad bits.
        int padBits = subjectPublicKey.value.length * 8 - subjectPublicKey.numbits;
        buffer.write(new DERSequence(new ASN1Encodable[] { algorithm.toBC(),
            new DERBitString(subjectPublicKey.value, padBits) }));
    }

    static int[] arcs(String dotted) {
        // For example "1.2.643" gives {1, 2, 643}.
        String[] parts = dotted.split("\\.");
        int[] arcs = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            arcs[i] = Integer.parseInt(parts[i]);
        }
        return arcs;
    }
}
