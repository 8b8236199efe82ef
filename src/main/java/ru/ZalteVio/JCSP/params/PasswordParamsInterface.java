package ru.ZalteVio.JCSP.params;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Parameters that carry the password of a key or of its container.
 */
public interface PasswordParamsInterface extends AlgorithmParameterSpec {

    /** @return the password, or null for none */
    char[] getPassword();
}
