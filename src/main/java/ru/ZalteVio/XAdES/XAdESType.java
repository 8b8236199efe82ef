/*
 * Holds the integer codes of the XAdES signature forms; XAdES-BES, with value 1, is the only one.
 */
package ru.ZalteVio.XAdES;

/**
 * XAdES signature types.
 */
public final class XAdESType {

    /** XAdES-BES: signed properties with the signing time and the signing certificate. */
    public static final Integer XAdES_BES = 1;

    private XAdESType() {}
}
