/*
 * Holds the value, parameter set and optional ukm of a GOST 28147-89 key, whose length is fixed at
 * 256 bits. The arrays are cloned both on the way in and on the way out, so no caller's array
 * shares storage with the spec.
 */
package ru.ZalteVio.JCSP.Key;

import ru.ZalteVio.JCP.params.CryptParamsSpec;

/**
 * Specification of a GOST 28147-89 key: its value, its parameter set and, for a key agreed with
 * a ukm, that ukm, which its key wrap uses.
 */
public class Gost28147KeySpec extends AbstractKeySpec implements JCSPSecretKeyInterface {

    private final byte[] key;
    private final byte[] ukm;

    public Gost28147KeySpec(CryptParamsSpec params, byte[] key, byte[] ukm) {
        super(params);
        this.keyLength = 256;
        this.key = key.clone();
        // A null ukm stays null rather than becoming an empty array.
        this.ukm = ukm == null ? null : ukm.clone();
    }

    /** @return the key value, which stays inside the provider */
    public byte[] getKey() {
        return key.clone();
    }

    /** @return the ukm of an agreed key, or null */
    public byte[] getUkm() {
        return ukm == null ? null : ukm.clone();
    }

    @Override
    public String getAlgorithmName() {
        return "GOST28147";
    }
}
