/*
 * Represents a public key by a PublicKeyInterface spec, built either from an existing spec or by
 * decoding X.509 SubjectPublicKeyInfo bytes with the asn1j runtime. getEncoded goes the other way:
 * getDecoded rebuilds the structure from the spec's key bytes and the parameters' own
 * AlgorithmIdentifier, and the result is BER-encoded. The algorithm name and size are derived
 * once, from the spec, at construction.
 */
package ru.ZalteVio.JCSP.Key;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import ru.ZalteVio.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier;
import ru.ZalteVio.JCP.ASN.PKIX1Explicit88.SubjectPublicKeyInfo;
import ru.ZalteVio.JCP.Key.KeyInterface;
import ru.ZalteVio.JCP.Key.PublicKeyInterface;
import ru.ZalteVio.JCP.Key.SpecKey;
import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.params.AlgIdSpec;
import ru.ZalteVio.JCP.params.OID;

/**
 * A public key of the provider, encoded as an X.509 SubjectPublicKeyInfo.
 */
public class GostPublicKey implements PublicKey, SpecKey {

    protected PublicKeyInterface spec;
    protected String keyAlgorithm;
    protected int keySize;

    public GostPublicKey(PublicKeyInterface key) throws InvalidKeySpecException {
        if (key == null) {
            throw new InvalidKeySpecException(GostKeyGenerator.resource.getString("NullParam"));
        }
        spec = key;
        resolveAlgorithm(key);
    }

    public GostPublicKey(byte[] key, boolean mal) throws InvalidKeySpecException {
        // decode must run first, because resolveAlgorithm reads the spec that decode assigns; a
        // decode failure stops construction.
        decode(key, mal);
        resolveAlgorithm(spec);
    }

    /** Reads a GOST R 34.10 SubjectPublicKeyInfo. */
    public void decode(byte[] key, boolean mal) throws InvalidKeySpecException {
        try {
            SubjectPublicKeyInfo info = new SubjectPublicKeyInfo();
            info.decode(new Asn1BerDecodeBuffer(key));
            // The algorithm OID and its parameters form the AlgIdSpec. The bit string's bytes
            // become the key data, which PublicKeySpec parses at once to find the key length.
            AlgIdSpec params = AlgIdSpec.getInstance(new OID(info.algorithm.algorithm.value), info.algorithm.parameters);
            spec = new PublicKeySpec(info.subjectPublicKey.value, params, mal, true);
        } catch (Asn1Exception | IOException | InvalidAlgorithmParameterException | IllegalArgumentException e) {
            InvalidKeySpecException ex = new InvalidKeySpecException(e.getMessage());
            ex.initCause(e);
            throw ex;
        }
    }

    /** @return the key's SubjectPublicKeyInfo */
    public Object getDecoded() {
        Asn1BitString bits = new Asn1BitString();
        bits.value = spec.encode();
        // The bit count is the byte length times eight, with no unused bits; for example, 64 key
        // bytes give 512.
        bits.numbits = bits.value.length << 3;
        // The parameters must be an AlgIdInterface whose getDecoded yields the asn1j
        // AlgorithmIdentifier, or the casts fail.
        return new SubjectPublicKeyInfo((AlgorithmIdentifier) ((AlgIdInterface) spec.getParams()).getDecoded(), bits);
    }

    /** Sets keyAlgorithm and keySize from the key's OID and length. */
    protected void resolveAlgorithm(PublicKeyInterface key) {
        keyAlgorithm = AlgIdSpec.getAlgorithmName(key.getParams().getOID());
        keySize = ((AbstractKeySpec) key).getKeyLength();
    }

    @Override
    public KeyInterface getSpec() {
        return spec;
    }

    @Override
    public String getAlgorithm() {
        return keyAlgorithm;
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public byte[] getEncoded() {
        try {
            Asn1BerEncodeBuffer buffer = new Asn1BerEncodeBuffer();
            ((SubjectPublicKeyInfo) getDecoded()).encode(buffer);
            return buffer.getMsgCopy();
        } catch (IOException e) {
            // An encoding failure yields null instead of an exception.
            return null;
        }
    }
}
