/*
 * Holds the fixed alias and password of the client container and a changeable provider type, which
 * XAdESSignVerifyExample copies at construction. The password array is kept as given, not copied,
 * so later changes to the caller's array show through getClientPassword.
 */
package ru.ZalteVio.ACSPClientApp.util;

import android.content.Context;

/**
 * The key container the examples use: the client's alias and password (a server's, for a TLS
 * exchange, too) and the provider type.
 */
public class ContainerAdapter {

    private final String clientAlias;
    private final char[] clientPassword;
    /**
     * Starts at ProviderType.DEFAULT, not at the stored setting that currentProviderType reads.
     */
    private AlgorithmSelector.DefaultProviderType providerType = ProviderType.DEFAULT;

    /** @param useClientAuth whether a TLS client authenticates; signing does not use it */
    public ContainerAdapter(Context context, String clientAlias, boolean useClientAuth) {
        // This form leaves the client password null, so getKey lookups made with it pass a null
        // password.
        this(context, clientAlias, null, null, null);
    }

    /** @param serverAlias the server's container of a TLS exchange, with serverPassword; signing does not use them */
    public ContainerAdapter(Context context, String clientAlias, char[] clientPassword, String serverAlias, char[] serverPassword) {
        this.clientAlias = clientAlias;
        this.clientPassword = clientPassword;
    }

    public void setProviderType(AlgorithmSelector.DefaultProviderType providerType) {
        this.providerType = providerType;
    }

    public AlgorithmSelector.DefaultProviderType getProviderType() {
        return providerType;
    }

    public String getClientAlias() {
        return clientAlias;
    }

    public char[] getClientPassword() {
        return clientPassword;
    }
}
