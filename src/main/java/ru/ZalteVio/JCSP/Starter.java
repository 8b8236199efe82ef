/*
 * Runs the one-time start of JCSP, which seeds the CPRandom generator, behind a lock so that
 * concurrent first calls start it only once.
 */
package ru.ZalteVio.JCSP;

import java.security.ProviderException;

import ru.ZalteVio.JCP.Random.CPRandom;

/**
 * Loads JCSP once, on the first use of one of its services.
 */
public final class Starter {

    /**
     * Set only after initGenerator returns, and guarded by the class lock held in check.
     */
    private static boolean loaded = false;

    private Starter() {}

    /** A failed load is rethrown as ProviderException and tried again on the next call. */
    public static synchronized void check(Class clazz) throws ProviderException {
        if (!loaded) {
            try {
                CPRandom.initGenerator();
                loaded = true;
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are wrapped; Errors pass through unchanged and also leave
                // loaded false.
                ProviderException pe = new ProviderException("ERROR loading JCSP for " + clazz.getName());
                pe.initCause(e);
                throw pe;
            }
        }
    }
}
