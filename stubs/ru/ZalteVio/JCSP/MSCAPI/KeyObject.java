// Stand-in for the native CSP (MSCAPI bridge): a symmetric key held by the CSP, with its ALG_ID.
package ru.ZalteVio.JCSP.MSCAPI;

import java.security.MessageDigest;

public class KeyObject implements Cloneable {

    final int algId;
    final byte[] key;

    KeyObject(int algId, byte[] key) {
        this.algId = algId;
        this.key = key;
    }

    public int getAlgId() {
        return algId;
    }

    @Override
    public Object clone() {
        return new KeyObject(algId, key.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KeyObject && ((KeyObject) other).algId == algId
            && MessageDigest.isEqual(((KeyObject) other).key, key);
    }

    @Override
    public int hashCode() {
        return algId;
    }
}
