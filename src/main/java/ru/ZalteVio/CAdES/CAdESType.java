/*
 * Integer type codes, compared with equals in CAdESSigner.verify; CAdESSigner sets CAdES_BES when
 * a signing-certificate attribute is present.
 */
package ru.ZalteVio.CAdES;

/**
 * CAdES signature types.
 */
public final class CAdESType {

    /** Not known yet: a signature being made, or read without a type. */
    public static final Integer CAdES_Unknown = 0;
    /** CAdES-BES: signed attributes with the signing certificate. */
    public static final Integer CAdES_BES = 1;

    private CAdESType() {}
}
