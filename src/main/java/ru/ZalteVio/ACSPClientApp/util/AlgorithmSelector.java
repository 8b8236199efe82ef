/*
 * Only nests the DefaultProviderType enum naming the three GOST key kinds; the class itself cannot
 * be instantiated.
 */
package ru.ZalteVio.ACSPClientApp.util;

/**
 * The algorithms of the provider types.
 */
public final class AlgorithmSelector {

    /** GOST R 34.10-2001, GOST R 34.10-2012 256 bits and 512 bits. */
    public enum DefaultProviderType { pt2001, pt2012Short, pt2012Long }

    private AlgorithmSelector() {}
}
