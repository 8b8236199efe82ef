/*
 * Gate run before JCP is used: every call checks the caller's class through SelfTester.checkClass,
 * and the first successful call also seeds the random generator, starts the self-tester and loads
 * resources. The method is synchronized on the class, so only one thread loads at a time.
 */
package ru.ZalteVio.JCP.tools;

import java.security.ProviderException;

import ru.ZalteVio.JCP.JCP;
import ru.ZalteVio.JCP.Random.CPRandom;
import ru.ZalteVio.JCP.pref.JCPRes;

/**
 * Checks the caller's class and loads JCP once.
 */

public final class Starter {
    
    private static boolean loaded = false;
    private static final String ERROR_LOADING = "ERROR loading JCP";
    private static final String LOADING_MESSAGE = "Loading JCP ";
    private static final String LOADED_MESSAGE = "JCP loaded.";

    private Starter() {}

    public synchronized static void check(Class clazz) throws ProviderException {
        
        SelfTester.checkClass(clazz);

        if (!loaded) {

            JCPLogger.trace(LOADING_MESSAGE +
                JCP.getProductVersion() + "." + JCP.getProductBuild());

            try {

                // The flag is set before the work and cleared on any failure, so a later call
                // retries the whole load.
                loaded = true;

                // Initialize the random generator.
                CPRandom.initGenerator();

                SelfTester.check();
                JCPRes.load();

            } catch (Throwable e) {

                loaded = false;
                JCPLogger.fatal(ERROR_LOADING, e);

                final ProviderException pe = new ProviderException(e.getMessage());
                pe.initCause(e);
                throw pe;
            }

            JCPLogger.trace(LOADED_MESSAGE);
        }
    }
}
