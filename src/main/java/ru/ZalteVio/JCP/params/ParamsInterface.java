/*
 * A parameter spec identified by the OID that getOID returns.
 */
package ru.ZalteVio.JCP.params;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Parameters named by an object identifier.
 */
public interface ParamsInterface extends AlgorithmParameterSpec {

    OID getOID();
}
