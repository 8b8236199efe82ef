/*
 * Implements GOST R 34.10 signing and verifying over JCSP keys. It converts the keys with
 * GostKeyFactory.toBC and runs them through a Bouncy Castle Signature chosen by the subclass's
 * algorithm name. On the normal path, update feeds that Signature, which hashes and signs by
 * itself. When a DigestForSign is set, sign and verify instead take the current hash of that
 * digest, run Bouncy Castle's raw GOST signer on it and lay out s and r by hand. The init methods
 * reset that digest, so setParameter must follow initSign or initVerify, and init must come before
 * update.
 */
package ru.ZalteVio.JCSP.Sign;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;

import org.bouncycastle.crypto.DSAExt;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.ECGOST3410Signer;
import org.bouncycastle.crypto.signers.ECGOST3410_2012Signer;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.util.BigIntegers;

import ru.ZalteVio.JCP.Digest.DigestForSign;
import ru.ZalteVio.JCSP.Key.GostKeyFactory;

/**
 * GOST R 34.10 signatures with the matching GOST R 34.11 digest, over JCSP keys, with Bouncy
 * Castle's arithmetic. With a DigestForSign parameter, the hash of that digest is signed instead.
 */
public abstract class GostSignature extends SignatureSpi {

    /**
     * The name passed to Signature.getInstance with the GostKeyFactory.BC provider.
     */
    private final String bcAlgorithm;
    /**
     * Chooses the 2001 raw signer over the 2012 one on the DigestForSign path.
     */
    private final boolean is2001;
    private Signature signature;
    private Key key;
    /**
     * Set only by initSign; the raw signer uses it only when signing.
     */
    private SecureRandom random;
    private MessageDigest digestForSign;

    protected GostSignature(String bcAlgorithm, boolean is2001) {
        this.bcAlgorithm = bcAlgorithm;
        this.is2001 = is2001;
    }

    /**
     * Makes a fresh Bouncy Castle Signature for each init, so data from an earlier session does
     * not carry over. A missing algorithm is reported as InvalidKeyException.
     */
    private Signature newSignature() throws InvalidKeyException {
        try {
            return Signature.getInstance(bcAlgorithm, GostKeyFactory.BC);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new InvalidKeyException(e);
        }
    }

    @Override
    protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        signature = newSignature();
        key = GostKeyFactory.toBC(publicKey);
        signature.initVerify((PublicKey) key);
        digestForSign = null;
    }

    @Override
    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        engineInitSign(privateKey, null);
    }

    @Override
    protected void engineInitSign(PrivateKey privateKey, SecureRandom random) throws InvalidKeyException {
        signature = newSignature();
        key = GostKeyFactory.toBC(privateKey);
        // With no random given, a new SecureRandom is made and kept so the raw signer can use it
        // too.
        this.random = random == null ? new SecureRandom() : random;
        signature.initSign((PrivateKey) key, this.random);
        // Any DigestForSign set before this init is dropped.
        digestForSign = null;
    }

    /** Takes a DigestForSign: sign and verify then work on that digest's current hash. */
    @Override
    protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        if (!(params instanceof DigestForSign)) {
            throw new InvalidAlgorithmParameterException("DigestForSign expected");
        }
        // The digest is kept instead of hashed now, so data added to it later still counts at sign
        // or verify time.
        digestForSign = ((DigestForSign) params).getDigest();
    }

    /** The hash of the digest for sign, from a copy, so the digest itself goes on. */
    private byte[] hash() throws SignatureException {
        try {
            return ((MessageDigest) digestForSign.clone()).digest();
        } catch (CloneNotSupportedException e) {
            throw new SignatureException(e);
        }
    }

    private DSAExt signer(boolean forSigning) throws SignatureException {
        try {
            DSAExt signer = is2001 ? new ECGOST3410Signer() : new ECGOST3410_2012Signer();
            // Signing wraps the private key together with the stored random; verifying needs only
            // the public key.
            signer.init(forSigning, forSigning
                ? new ParametersWithRandom(ECUtil.generatePrivateKeyParameter((PrivateKey) key), random)
                : ECUtil.generatePublicKeyParameter((PublicKey) key));
            return signer;
        } catch (InvalidKeyException e) {
            throw new SignatureException(e);
        }
    }

    /** s then r, each in half of the signature, as Bouncy Castle's GOST signatures lay them out. */
    private static byte[] encode(BigInteger[] rs, int size) {
        // Each half is size / 2 bytes, padded with zeros on the left. For a 32-byte hash, size is
        // 64: s fills bytes 0 to 31 and r fills bytes 32 to 63.
        byte[] out = new byte[size];
        byte[] r = BigIntegers.asUnsignedByteArray(size / 2, rs[0]);
        byte[] s = BigIntegers.asUnsignedByteArray(size / 2, rs[1]);
        System.arraycopy(s, 0, out, 0, size / 2);
        System.arraycopy(r, 0, out, size / 2, size / 2);
        return out;
    }

    /**
     * Data always goes to the Bouncy Castle Signature; on the DigestForSign path it is fed in but
     * not used.
     */
    @Override
    protected void engineUpdate(byte b) throws SignatureException {
        signature.update(b);
    }

    @Override
    protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
        signature.update(b, off, len);
    }

    @Override
    protected byte[] engineSign() throws SignatureException {
        if (digestForSign == null) {
            return signature.sign();
        }
        // The signature is twice the hash length, so a 64-byte 2012-512 hash gives 128 bytes.
        byte[] hash = hash();
        return encode(signer(true).generateSignature(hash), hash.length * 2);
    }

    @Override
    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        if (digestForSign == null) {
            return signature.verify(sigBytes);
        }
        byte[] hash = hash();
        // A signature of the wrong length is answered with false instead of an exception.
        if (sigBytes.length != hash.length * 2) {
            return false;
        }
        // r is read from the second half and s from the first, the reverse of encode.
        int half = hash.length;
        return signer(false).verifySignature(hash, new BigInteger(1, java.util.Arrays.copyOfRange(sigBytes, half, 2 * half)),
            new BigInteger(1, java.util.Arrays.copyOfRange(sigBytes, 0, half)));
    }

    /**
     * String parameters are not supported.
     */
    @Override
    @Deprecated
    protected void engineSetParameter(String param, Object value) {
        throw new InvalidParameterException(param);
    }

    @Override
    @Deprecated
    protected Object engineGetParameter(String param) {
        throw new InvalidParameterException(param);
    }

    /** GOST R 34.10-2001 with GOST R 34.11-94. */
    public static final class GOST2001 extends GostSignature {
        public GOST2001() {
            super("GOST3411WITHECGOST3410", true);
        }
    }

    /** GOST R 34.10-2012 with GOST R 34.11-2012, 256 bits. */
    public static final class GOST2012_256 extends GostSignature {
        public GOST2012_256() {
            super("GOST3411-2012-256WITHECGOST3410-2012-256", false);
        }
    }

    /** GOST R 34.10-2012 with GOST R 34.11-2012, 512 bits. */
    public static final class GOST2012_512 extends GostSignature {
        public GOST2012_512() {
            super("GOST3411-2012-512WITHECGOST3410-2012-512", false);
        }
    }
}
