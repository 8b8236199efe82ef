/*
 * Adapts Bouncy Castle GOST digests to the JCA MessageDigestSpi contract. Each nested subclass
 * hands its engine to the constructor, and every engine method forwards to that one Digest.
 * Hashing state lives only there, so update, digest and reset change it in place, and clone must
 * give the copy a Digest of its own.
 */
package ru.ZalteVio.JCSP.Digest;

import java.security.MessageDigestSpi;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.GOST3411Digest;
import org.bouncycastle.crypto.digests.GOST3411_2012_256Digest;
import org.bouncycastle.crypto.digests.GOST3411_2012_512Digest;
import org.bouncycastle.util.Memoable;

/**
 * GOST R 34.11-94 (CryptoPro parameters) and GOST R 34.11-2012 digests, with Bouncy Castle's
 * arithmetic and byte order.
 */
public abstract class GostDigest extends MessageDigestSpi implements Cloneable {

    private Digest digest;

    protected GostDigest(Digest digest) {
        this.digest = digest;
    }

    @Override
    protected int engineGetDigestLength() {
        return digest.getDigestSize();
    }

    @Override
    protected void engineUpdate(byte input) {
        digest.update(input);
    }

    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        digest.update(input, offset, len);
    }

    @Override
    protected byte[] engineDigest() {
        // The buffer is sized from the engine: 32 bytes for the 256-bit variants and 64 for the
        // 512-bit one. Bouncy Castle's doFinal also resets the digest, so the next update starts a
        // new hash.
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    @Override
    protected void engineReset() {
        digest.reset();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies only the reference, which would leave the copy and the original
        // feeding one shared state; Memoable.copy duplicates the running state instead.
        GostDigest copy = (GostDigest) super.clone();
        copy.digest = (Digest) ((Memoable) digest).copy();
        return copy;
    }

    public static final class GOST3411 extends GostDigest {
        public GOST3411() {
            super(new GOST3411Digest());
        }
    }

    public static final class GOST3411_2012_256 extends GostDigest {
        public GOST3411_2012_256() {
            super(new GOST3411_2012_256Digest());
        }
    }

    public static final class GOST3411_2012_512 extends GostDigest {
        public GOST3411_2012_512() {
            super(new GOST3411_2012_512Digest());
        }
    }
}
