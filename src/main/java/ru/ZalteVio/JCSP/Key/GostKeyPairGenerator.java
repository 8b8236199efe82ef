/*
 * Generates GOST R 34.10 key pairs with Bouncy Castle and returns them as GostPublicKey and
 * GostPrivateKey through GostKeyFactory.fromBC. Each nested subclass fixes a default AlgIdSpec.
 * initialize may swap in another AlgIdSpec, but only one with the same Bouncy Castle algorithm and
 * key size, so the engine implied by the subclass stays valid. generateKeyPair reads params and
 * random at call time.
 */
package ru.ZalteVio.JCSP.Key;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.spec.GOST3410ParameterSpec;
import org.bouncycastle.jce.spec.ECNamedCurveGenParameterSpec;
import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves;

import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.params.AlgIdSpec;
import ru.ZalteVio.JCP.params.OID;
import ru.ZalteVio.JCSP.Starter;

/**
 * GOST R 34.10 key pairs: signature keys with default parameters, and ephemeral keys made on the
 * parameters of the key they will agree with (initialize with its AlgIdInterface).
 */
public abstract class GostKeyPairGenerator extends KeyPairGeneratorSpi {

    /** GostR3410-2001-CryptoPro-A and the TC26 512-bit set A. */
    private static final OID CP_A = new OID("1.2.643.2.2.35.1");
    private static final OID TC26_512_A = new OID("1.2.643.7.1.2.1.2.1");

    private AlgIdSpec params;
    /**
     * Stays null until an initialize call supplies one; in that case generateKeyPair leaves
     * randomness to Bouncy Castle's default.
     */
    private SecureRandom random;

    protected GostKeyPairGenerator(AlgIdSpec params) {
        Starter.check(GostKeyPairGenerator.class);
        this.params = params;
    }

    @Override
    public void initialize(int keysize, SecureRandom random) {
        // The size must equal the one implied by the current OID: GOST2012_512 accepts only 512,
        // and the other two accept only 256.
        if (keysize != GostKeyFactory.keySize(params.getOID())) {
            throw new java.security.InvalidParameterException("Key size " + keysize);
        }
        this.random = random;
    }

    /** Takes the parameters of another key of the same size. */
    @Override
    public void initialize(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(spec instanceof AlgIdSpec)) {
            throw new InvalidAlgorithmParameterException(GostKeyGenerator.resource.getString("GenKeyErr"));
        }
        AlgIdSpec other = (AlgIdSpec) spec;
        // Both the algorithm family and the size must match. For example, a 2012 256-bit generator
        // rejects 512-bit parameters, because keySize gives 512 against its 256.
        if (!GostKeyFactory.bcAlgorithm(other.getOID()).equals(GostKeyFactory.bcAlgorithm(params.getOID()))
                || GostKeyFactory.keySize(other.getOID()) != GostKeyFactory.keySize(params.getOID())) {
            throw new InvalidAlgorithmParameterException("Parameters of another key size: " + other.getOID());
        }
        this.params = other;
        this.random = random;
    }

    @Override
    public KeyPair generateKeyPair() {
        try {
            OID oid = params.getOID();
            KeyPairGenerator bc = KeyPairGenerator.getInstance(GostKeyFactory.bcAlgorithm(oid), GostKeyFactory.BC);
            // The curve comes from the signature parameter OID. The 2001 algorithm looks it up as
            // a Bouncy Castle named curve, while the 2012 algorithm also takes the digest
            // parameter OID.
            ASN1ObjectIdentifier curve = new ASN1ObjectIdentifier(params.getSignParams().getOID().toString());
            AlgorithmParameterSpec spec = "ECGOST3410".equals(bc.getAlgorithm())
                ? new ECNamedCurveGenParameterSpec(ECGOST3410NamedCurves.getName(curve))
                : new GOST3410ParameterSpec(curve, new ASN1ObjectIdentifier(params.getDigestParams().getOID().toString()));
            if (random == null) {
                bc.initialize(spec);
            } else {
                bc.initialize(spec, random);
            }
            KeyPair pair = bc.generateKeyPair();
            // Both halves are converted with the same params, so the public and private keys carry
            // the same parameters.
            return new KeyPair(GostKeyFactory.fromBC(pair.getPublic(), params), GostKeyFactory.fromBC(pair.getPrivate(), params));
        } catch (Exception e) {
            // Any failure becomes an unchecked ProviderException, because this method cannot
            // declare checked exceptions.
            throw new ProviderException(GostKeyGenerator.resource.getString("KeyCreateError"), e);
        }
    }

    /** GOST R 34.10-2001 signature keys, GostR3410-2001-CryptoPro-A. */
    public static final class GOST2001 extends GostKeyPairGenerator {
        public GOST2001() {
            super(new AlgIdSpec(AlgIdSpec.OID_PARAMS_SIG_2001, CP_A, AlgIdSpec.OID_DIGEST_94, AlgIdSpec.OID_CRYPT_CP_A));
        }
    }

    /** GOST R 34.10-2012 256-bit signature keys, GostR3410-2001-CryptoPro-A. */
    public static final class GOST2012_256 extends GostKeyPairGenerator {
        public GOST2012_256() {
            super(new AlgIdSpec(AlgIdSpec.OID_PARAMS_SIG_2012_256, CP_A, AlgIdSpec.OID_DIGEST_2012_256, AlgIdSpec.OID_CRYPT_TC26_Z));
        }
    }

    /** GOST R 34.10-2012 512-bit signature keys, TC26 set A. */
    public static final class GOST2012_512 extends GostKeyPairGenerator {
        public GOST2012_512() {
            super(new AlgIdSpec(AlgIdSpec.OID_PARAMS_SIG_2012_512, TC26_512_A, AlgIdSpec.OID_DIGEST_2012_512, AlgIdSpec.OID_CRYPT_TC26_Z));
        }
    }
}
