package ru.ZalteVio.JCSP.Sign;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;

import ru.ZalteVio.JCSP.Key.GostKeyFactory;

/**
 * GOST R 34.10 signatures with the matching GOST R 34.11 digest, over JCSP keys, with Bouncy
 * Castle's arithmetic.
 */
public abstract class GostSignature extends SignatureSpi {

    private final String bcAlgorithm;
    private Signature signature;

    protected GostSignature(String bcAlgorithm) {
        this.bcAlgorithm = bcAlgorithm;
    }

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
        signature.initVerify(GostKeyFactory.toBC(publicKey));
    }

    @Override
    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        signature = newSignature();
        signature.initSign(GostKeyFactory.toBC(privateKey));
    }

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
        return signature.sign();
    }

    @Override
    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        return signature.verify(sigBytes);
    }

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
            super("GOST3411WITHECGOST3410");
        }
    }

    /** GOST R 34.10-2012 with GOST R 34.11-2012, 256 bits. */
    public static final class GOST2012_256 extends GostSignature {
        public GOST2012_256() {
            super("GOST3411-2012-256WITHECGOST3410-2012-256");
        }
    }

    /** GOST R 34.10-2012 with GOST R 34.11-2012, 512 bits. */
    public static final class GOST2012_512 extends GostSignature {
        public GOST2012_512() {
            super("GOST3411-2012-512WITHECGOST3410-2012-512");
        }
    }
}
