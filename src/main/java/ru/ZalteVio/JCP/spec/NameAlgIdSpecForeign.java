/*
 * Adds a key name to a foreign algorithm made from an OID alone, whose parameters are therefore an
 * ASN.1 NULL.
 */
package ru.ZalteVio.JCP.spec;

import ru.ZalteVio.JCP.params.AlgIdSpecForeign;
import ru.ZalteVio.JCP.params.OID;

/**
 * A foreign algorithm with the name of the key to create.
 */
public class NameAlgIdSpecForeign extends AlgIdSpecForeign {

    private final String name;

    public NameAlgIdSpecForeign(OID oid, String name) {
        super(oid);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
