/*
 * ASN.1 object identifier type for a GOST 28147-89 parameter set, built from its arcs as an int
 * array and handled as the runtime's Asn1ObjectIdentifier.
 */
package ru.ZalteVio.JCP.ASN.Gost28147_89_EncryptionSyntax;

import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

/**
 * Gost28147-89-ParamSet ::= OBJECT IDENTIFIER
 */
public class Gost28147_89_ParamSet extends Asn1ObjectIdentifier {

    public Gost28147_89_ParamSet(int[] value) {
        super(value);
    }
}
