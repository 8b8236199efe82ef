/*
 * Moves an AlgorithmIdentifier between the ASN1J runtime and Bouncy Castle. decode takes a Bouncy
 * Castle primitive, turns the algorithm's dotted OID into an Asn1ObjectIdentifier through
 * SubjectPublicKeyInfo.arcs, and keeps the parameters as Bouncy Castle objects. toBC rebuilds the
 * Bouncy Castle form, and encode writes it into the buffer; SubjectPublicKeyInfo uses both for its
 * nested identifier.
 */
package ru.ZalteVio.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * AlgorithmIdentifier ::= SEQUENCE { algorithm OBJECT IDENTIFIER, parameters ANY OPTIONAL }
 */
public class AlgorithmIdentifier {

    public Asn1ObjectIdentifier algorithm;
    /** The parameters as they were decoded, or null when absent. */
    public ASN1Encodable parameters;

    public AlgorithmIdentifier() {
    }

    public AlgorithmIdentifier(Asn1ObjectIdentifier algorithm, ASN1Encodable parameters) {
        this.algorithm = algorithm;
        this.parameters = parameters;
    }

    void decode(ASN1Primitive value) throws Asn1Exception {
        try {
            org.bouncycastle.asn1.x509.AlgorithmIdentifier bc = org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(value);
            algorithm = new Asn1ObjectIdentifier(SubjectPublicKeyInfo.arcs(bc.getAlgorithm().getId()));
            parameters = bc.getParameters();
        } catch (IllegalArgumentException e) {
            // Bouncy Castle rejects a wrong structure with IllegalArgumentException, which is
            // rethrown as the checked Asn1Exception that callers declare.
            throw new Asn1Exception("not an AlgorithmIdentifier", e);
        }
    }

    org.bouncycastle.asn1.x509.AlgorithmIdentifier toBC() {
        // Goes from one OID type to the other through text, so algorithm must be set and its
        // toString must give the dotted form; parameters may be null, for an absent field.
        return new org.bouncycastle.asn1.x509.AlgorithmIdentifier(new ASN1ObjectIdentifier(algorithm.toString()), parameters);
    }

    public void encode(Asn1BerEncodeBuffer buffer) throws IOException {
        buffer.write(toBC());
    }
}
