/*
 * Holds the OID and raw parameters of a key algorithm outside GOST R 34.10, and answers null for
 * the sign, digest and encryption sets, which is how callers of AlgIdInterface tell it apart.
 * getDecoded rebuilds an AlgorithmIdentifier from the stored parts.
 */
package ru.ZalteVio.JCP.params;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERNull;

import ru.ZalteVio.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier;

/**
 * The algorithm of a key that the provider does not handle itself, such as RSA.
 */
public class AlgIdSpecForeign implements AlgIdInterface {

    /** rsaEncryption 1.2.840.113549.1.1.1 */
    public static final OID OID_RSA = new OID("1.2.840.113549.1.1.1");

    private final OID oid;
    private final ASN1Encodable parameters;

    public AlgIdSpecForeign(OID oid) {
        this.oid = oid;
        // A key made from an OID alone carries an explicit ASN.1 NULL as its parameters.
        this.parameters = DERNull.INSTANCE;
    }

    public AlgIdSpecForeign(AlgorithmIdentifier identifier) {
        this.oid = new OID(identifier.algorithm.value);
        // Parameters are kept as decoded, null when the identifier had none, and getDecoded passes
        // them on unchanged.
        this.parameters = identifier.parameters;
    }

    @Override
    public OID getOID() {
        return oid;
    }

    @Override
    public Object getDecoded() {
        return new AlgorithmIdentifier(new Asn1ObjectIdentifier(oid.value), parameters);
    }

    @Override
    public ParamsInterface getSignParams() {
        return null;
    }

    @Override
    public ParamsInterface getDigestParams() {
        return null;
    }

    @Override
    public ParamsInterface getCryptParams() {
        return null;
    }
}
