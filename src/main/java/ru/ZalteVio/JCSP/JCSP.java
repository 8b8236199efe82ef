package ru.ZalteVio.JCSP;

import java.security.Provider;

/**
 * The "JCSP" provider: the services of the CSP.
 */
public final class JCSP extends Provider {

    public static final String PROVIDER_NAME = "JCSP";

    public JCSP() {
        super(PROVIDER_NAME, 5.0, "JCSP provider over the CSP");
        put("KeyGenerator.3DES", "ru.ZalteVio.JCSP.Key.foreign.TripleDESKeyGenerator");
        put("Alg.Alias.KeyGenerator.CP_3DES", "3DES");
    }
}
