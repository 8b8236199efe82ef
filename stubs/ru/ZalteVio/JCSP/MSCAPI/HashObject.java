// Stand-in for the native CSP (MSCAPI bridge): a hash object, GOST R 34.11-94 through Bouncy
// Castle, reachable by its handle while it lives.
package ru.ZalteVio.JCSP.MSCAPI;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.crypto.Digest;

public class HashObject {

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, HashObject> handles = new ConcurrentHashMap<>();

    private final long handle = nextHandle.getAndIncrement();
    private final Digest digest;

    HashObject(Digest digest) {
        this.digest = digest;
        handles.put(handle, this);
    }

    static HashObject byHandle(long handle) throws MSException {
        HashObject hash = handles.get(handle);
        if (hash == null) {
            throw new MSException(MSException.NTE_BAD_HASH, "no hash object " + handle);
        }
        return hash;
    }

    public void update(byte[] data) {
        digest.update(data, 0, data.length);
    }

    /** The hash value; the object keeps no state afterwards, as after CryptGetHashParam. */
    byte[] value() {
        byte[] out = new byte[digest.getDigestSize()];
        // doFinal resets the digest, so later data starts a new hash; CryptoAPI keeps a read value
        // and refuses more data.
        digest.doFinal(out, 0);
        return out;
    }

    public long getHandle() {
        return handle;
    }

    public void destroy() {
        handles.remove(handle);
    }
}
