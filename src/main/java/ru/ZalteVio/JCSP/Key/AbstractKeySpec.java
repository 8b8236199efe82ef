/*
 * Shared base of the key specifications: params is fixed at construction, while keyLength, in
 * bits, stays 0 until a subclass constructor or setKeyLength assigns it.
 */
package ru.ZalteVio.JCSP.Key;

import ru.ZalteVio.JCP.Key.KeyInterface;
import ru.ZalteVio.JCP.params.ParamsInterface;

/**
 * A key specification: its parameters and its length in bits.
 */
public abstract class AbstractKeySpec implements KeyInterface {

    protected final ParamsInterface params;
    protected int keyLength;

    protected AbstractKeySpec(ParamsInterface params) {
        this.params = params;
    }

    @Override
    public ParamsInterface getParams() {
        return params;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public void setKeyLength(int keyLength) {
        this.keyLength = keyLength;
    }
}
