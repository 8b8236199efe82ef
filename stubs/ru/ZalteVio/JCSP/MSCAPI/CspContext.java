// Stand-in for the native CSP (MSCAPI bridge): a provider context without a key container that
// hashes with GOST R 34.11-94, derives keys from a hash and generates symmetric keys, through
// Bouncy Castle.
package ru.ZalteVio.JCSP.MSCAPI;

import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.digests.GOST3411Digest;

import ru.ZalteVio.JCP.params.AlgIdInterface;

public class CspContext {

    /** CALG_3DES, CALG_3DES_112 */
    public static final int CALG_3DES = 0x6603, CALG_3DES_112 = 0x6609;

    private static final SecureRandom random = new SecureRandom();

    private static volatile String workingDirectory;

    private boolean open;

    /** The CSP works in the keys folder, where its containers live; false when it is missing. */
    public static boolean setWorkingDirectory(String dir) {
        if (!new java.io.File(dir).isDirectory()) {
            return false;
        }
        workingDirectory = dir;
        return true;
    }

    /** @return the keys folder, or null before CSPConfig.init */
    public static String getWorkingDirectory() {
        return workingDirectory;
    }

    /** A context of the CSP that serves keys with these parameters; the stand-in has one CSP. */
    public static CspContext getInstanceByParamSet(AlgIdInterface params) {
        return new CspContext();
    }

    public void createWithoutContainer() {
        open = true;
    }

    private void checkOpen() throws MSException {
        if (!open) {
            throw new MSException(0x80090020, "context is not open");
        }
    }

    public HashObject initHashGR3411(int algId) throws MSException {
        checkOpen();
        return new HashObject(new GOST3411Digest());
    }

    /** CryptDeriveKey: the key is the first bytes of the hash value. */
    public KeyObject cryptDeriveKey(int algId, long hashHandle, int flags) throws MSException {
        checkOpen();
        byte[] hash = HashObject.byHandle(hashHandle).value();
        // The key length comes from algId alone and flags is never read, while CryptoAPI's
        // CryptDeriveKey can also take a key length in bits from the upper 16 bits of its flags.
        return new KeyObject(algId, Arrays.copyOf(hash, keyBytes(algId)));
    }

    /** CryptGenKey: a new random key of the algorithm's length. */
    public KeyObject genKey(int algId) throws MSException {
        checkOpen();
        byte[] key = new byte[keyBytes(algId)];
        random.nextBytes(key);
        return new KeyObject(algId, key);
    }

    private static int keyBytes(int algId) throws MSException {
        switch (algId) {
            case CALG_3DES:
                return 24;
            case CALG_3DES_112:
                return 16;
            default:
                throw new MSException(MSException.NTE_BAD_ALGID, "unknown key algorithm " + algId);
        }
    }

    public void releaseContext(int flags) {
        open = false;
    }
}
