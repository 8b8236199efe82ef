/*
 * Describes a GOST R 34.10 key algorithm as a key OID plus three parameter sets, and maps between
 * it and the AlgorithmIdentifier. getInstance parses the key OID and the parameter SEQUENCE, fills
 * the digest set from defaultDigestParams when it is absent, and always chooses the encryption set
 * with defaultCryptParams; getDecoded writes the public key and digest sets back. The defaults
 * split keys into the 2001 family, paired with CryptoPro A and GOST R 34.11-94, and the 2012
 * family, paired with TC26 Z and a 256- or 512-bit digest by key size.
 */
package ru.ZalteVio.JCP.params;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Encodable;

import ru.ZalteVio.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier;

/**
 * The algorithm of a GOST R 34.10 key: the key's OID with its public key, digest and encryption
 * parameter sets.
 */
public class AlgIdSpec implements AlgIdInterface {

    /** GOST R 34.10-2001 signature and exchange keys. */
    public static final OID OID_PARAMS_SIG_2001 = new OID("1.2.643.2.2.19");
    public static final OID OID_PARAMS_EXC_2001 = new OID("1.2.643.2.2.98");
    /** GOST R 34.10-2012 signature and exchange keys, 256 and 512 bits. */
    public static final OID OID_PARAMS_SIG_2012_256 = new OID("1.2.643.7.1.1.1.1");
    public static final OID OID_PARAMS_SIG_2012_512 = new OID("1.2.643.7.1.1.1.2");
    public static final OID OID_PARAMS_EXC_2012_256 = new OID("1.2.643.7.1.1.6.1");
    public static final OID OID_PARAMS_EXC_2012_512 = new OID("1.2.643.7.1.1.6.2");

    private final OID oid;
    private final ParamsInterface signParams;
    private final ParamsInterface digestParams;
    private final ParamsInterface cryptParams;

    /**
     * The public key and digest sets are kept only as OIDs in Params, while the encryption set
     * goes through CryptParamsSpec.
     */
    public AlgIdSpec(OID oid, OID signParams, OID digestParams, OID cryptParams) {
        this.oid = oid;
        this.signParams = new Params(signParams);
        this.digestParams = new Params(digestParams);
        this.cryptParams = CryptParamsSpec.getInstance(cryptParams);
    }

    /** GOST 28147-89 parameter sets: CryptoPro A (RFC 4357) and TC26 Z (RFC 7836). */
    public static final OID OID_CRYPT_CP_A = new OID("1.2.643.2.2.31.1");
    public static final OID OID_CRYPT_TC26_Z = new OID("1.2.643.7.1.2.5.1.1");

    /** @return the encryption parameter set that goes with a key of that OID */
    public static OID defaultCryptParams(OID oid) {
        // Both 2001 key OIDs map to CryptoPro A; every other OID maps to TC26 Z, including ones
        // that are not GOST keys.
        return oid.equals(OID_PARAMS_SIG_2001) || oid.equals(OID_PARAMS_EXC_2001) ? OID_CRYPT_CP_A : OID_CRYPT_TC26_Z;
    }

    /** Digest parameter sets: GOST R 34.11-94 CryptoPro, GOST R 34.11-2012 256 and 512. */
    public static final OID OID_DIGEST_94 = new OID("1.2.643.2.2.30.1");
    public static final OID OID_DIGEST_2012_256 = new OID("1.2.643.7.1.1.2.2");
    public static final OID OID_DIGEST_2012_512 = new OID("1.2.643.7.1.1.2.3");

    /** @return the digest that goes with a key of that OID */
    public static OID defaultDigestParams(OID oid) {
        // The first test compares by identity, which holds because defaultCryptParams returns the
        // OID_CRYPT_CP_A constant itself. Example: 1.2.643.7.1.1.6.2 gets TC26 Z, so it falls
        // through to the size test and gets OID_DIGEST_2012_512.
        return defaultCryptParams(oid) == OID_CRYPT_CP_A ? OID_DIGEST_94
            : oid.equals(OID_PARAMS_SIG_2012_512) || oid.equals(OID_PARAMS_EXC_2012_512) ? OID_DIGEST_2012_512 : OID_DIGEST_2012_256;
    }

    /**
     * The algorithm of a GOST R 34.10 key from its AlgorithmIdentifier: the key OID and the
     * GostR3410-PublicKeyParameters SEQUENCE, whose digest set may be absent.
     *
     * @throws IllegalArgumentException not a GOST R 34.10 key
     */
    public static AlgIdSpec getInstance(OID oid, ASN1Encodable parameters) {
        // The name table doubles as the list of accepted key OIDs.
        if (getAlgorithmName(oid) == null) {
            throw new IllegalArgumentException("Not a GOST R 34.10 key: " + oid);
        }
        // The first element of the SEQUENCE is the public key set, and a second element, the
        // digest set, is optional. Example: 1.2.643.7.1.1.1.1 with only a public key set gets
        // OID_DIGEST_2012_256 and OID_CRYPT_TC26_Z. A wrong structure throws
        // IllegalArgumentException from Bouncy Castle.
        ASN1Sequence sets = ASN1Sequence.getInstance(parameters);
        OID signParams = new OID(ASN1ObjectIdentifier.getInstance(sets.getObjectAt(0)).getId());
        OID digestParams = sets.size() > 1 ? new OID(ASN1ObjectIdentifier.getInstance(sets.getObjectAt(1)).getId())
            : defaultDigestParams(oid);
        // Only the first two elements are read; the key OID alone decides the encryption set.
        return new AlgIdSpec(oid, signParams, digestParams, defaultCryptParams(oid));
    }

    /** @return the key algorithm name of the key OID, or null */
    public static String getAlgorithmName(OID oid) {
        return oid.equals(OID_PARAMS_SIG_2001) ? "GOST3410EL"
            : oid.equals(OID_PARAMS_EXC_2001) ? "GOST3410DHEL"
            : oid.equals(OID_PARAMS_SIG_2012_256) ? "GOST3410_2012_256"
            : oid.equals(OID_PARAMS_SIG_2012_512) ? "GOST3410_2012_512"
            : oid.equals(OID_PARAMS_EXC_2012_256) ? "GOST3410DH_2012_256"
            : oid.equals(OID_PARAMS_EXC_2012_512) ? "GOST3410DH_2012_512" : null;
    }

    @Override
    public OID getOID() {
        return oid;
    }

    @Override
    public ParamsInterface getSignParams() {
        return signParams;
    }

    @Override
    public ParamsInterface getDigestParams() {
        return digestParams;
    }

    @Override
    public ParamsInterface getCryptParams() {
        return cryptParams;
    }

    /** The AlgorithmIdentifier with GostR3410-PublicKeyParameters (public key and digest sets). */
    @Override
    public Object getDecoded() {
        // Both sets are always written, so decoding a SEQUENCE that left the digest set out and
        // then calling getDecoded gives two elements.
        ASN1Encodable[] parameters = {
            new ASN1ObjectIdentifier(signParams.getOID().toString()),
            new ASN1ObjectIdentifier(digestParams.getOID().toString()) };
        return new AlgorithmIdentifier(new Asn1ObjectIdentifier(oid.value), new DERSequence(parameters));
    }

    /** A parameter set named by its OID. */
    private static final class Params implements ParamsInterface {

        private final OID oid;

        Params(OID oid) {
            this.oid = oid;
        }

        @Override
        public OID getOID() {
            return oid;
        }
    }
}
