/*
 * Wraps a GOST 28147-89 parameter set OID. getInstance makes a new object on every call, and
 * instances compare by identity, not by OID.
 */
package ru.ZalteVio.JCP.params;

/**
 * A GOST 28147-89 parameter set (S-box), named by its object identifier.
 */
public final class CryptParamsSpec implements ParamsInterface {

    private final OID oid;

    private CryptParamsSpec(OID oid) {
        this.oid = oid;
    }

    public static CryptParamsSpec getInstance(OID oid) {
        return new CryptParamsSpec(oid);
    }

    @Override
    public OID getOID() {
        return oid;
    }
}
