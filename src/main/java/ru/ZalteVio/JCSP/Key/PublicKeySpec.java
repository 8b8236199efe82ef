/*
 * Keeps its own copy of the subjectPublicKey bytes with their parameters, and encode hands out a
 * further copy. When check is true, the constructor parses the bytes as DER to set keyLength;
 * otherwise keyLength stays 0.
 */
package ru.ZalteVio.JCSP.Key;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;

import ru.ZalteVio.JCP.Key.PublicKeyInterface;
import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.params.AlgIdSpecForeign;

/**
 * Specification of a public key: the subjectPublicKey bits of its SubjectPublicKeyInfo and its
 * algorithm.
 */
public class PublicKeySpec extends AbstractKeySpec implements PublicKeyInterface {

    private final byte[] keyData;

    /**
     * @param keyData the subjectPublicKey bits
     * @param params the key's algorithm
     * @param mal key format flag of the CSP; both formats are read alike here
     * @param check whether the key value is parsed now
     * @throws InvalidAlgorithmParameterException the value is not a key of that algorithm
     */
    public PublicKeySpec(byte[] keyData, AlgIdInterface params, boolean mal, boolean check)
            throws InvalidAlgorithmParameterException {
        super(params);
        this.keyData = keyData.clone();
        if (check) {
            keyLength = computeKeyLength();
        }
    }

    /** RSA: the modulus bits; GOST: half the bits of the two point coordinates. */
    private int computeKeyLength() throws InvalidAlgorithmParameterException {
        try {
            ASN1Primitive value = ASN1Primitive.fromByteArray(keyData);
            if (params.getOID().equals(AlgIdSpecForeign.OID_RSA)) {
                // RSA keys count the bits of the modulus, not counting leading zero bits.
                return RSAPublicKey.getInstance(value).getModulus().bitLength();
            }
            // GOST keys are an OCTET STRING holding both point coordinates, so the length is half
            // the octets in bits: 64 octets give 64 × 4 = 256, and 128 give 512.
            return ASN1OctetString.getInstance(value).getOctets().length * 4;
        } catch (IOException | IllegalArgumentException e) {
            // Malformed DER, or a value of the wrong ASN.1 type, ends up as
            // InvalidAlgorithmParameterException.
            throw new InvalidAlgorithmParameterException(e);
        }
    }

    @Override
    public byte[] encode() {
        return keyData.clone();
    }
}
