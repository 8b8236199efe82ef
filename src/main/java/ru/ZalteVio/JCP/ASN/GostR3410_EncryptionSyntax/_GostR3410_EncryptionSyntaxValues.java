package ru.ZalteVio.JCP.ASN.GostR3410_EncryptionSyntax;

/**
 * Object identifier values of the GostR3410-EncryptionSyntax module (RFC 4357).
 */
public interface _GostR3410_EncryptionSyntaxValues {

    /** id-Gost28147-89-None-KeyWrap 1.2.643.2.2.13.0 */
    int[] id_Gost28147_89_None_KeyWrap = { 1, 2, 643, 2, 2, 13, 0 };
}
