/*
 * Registers the provider under the name "JCP", with its numeric version parsed from the product
 * version text and its description read from JCPRes, which is null when the resource is absent or
 * cannot be read.
 */
package ru.ZalteVio.JCP;

import java.security.Provider;

import ru.ZalteVio.JCP.pref.JCPRes;

/**
 * The "JCP" provider.
 */
public final class JCP extends Provider {

    public static final String PROVIDER_NAME = "JCP";
    private static final String PRODUCT_VERSION = "2.0";
    private static final String PRODUCT_BUILD = "1";

    public JCP() {
        super(PROVIDER_NAME, Double.parseDouble(PRODUCT_VERSION), JCPRes.getString("ProviderInfo"));
    }

    public static String getProductVersion() {
        return PRODUCT_VERSION;
    }

    public static String getProductBuild() {
        return PRODUCT_BUILD;
    }
}
