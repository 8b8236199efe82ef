/*
 * Serves every CPRandom instance from one static SecureRandom, created lazily on first use.
 * initGenerator walks the installed providers in preference order and takes the first SecureRandom
 * service that another class implements, and each engine method fetches the generator through
 * generator(). Because the generator is shared, a seed given to one instance reaches all of them.
 */
package ru.ZalteVio.JCP.Random;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * The "CPRandom" generator: one shared generator over the platform's first generator that is not
 * this one.
 */
public final class CPRandom extends SecureRandomSpi {

    private static SecureRandom generator;

    public static synchronized void initGenerator() {
        if (generator != null) {
            return;
        }
        for (Provider provider : Security.getProviders()) {
            for (Provider.Service service : provider.getServices()) {
                // Skipping services backed by this class keeps the generator from wrapping itself
                // and recursing.
                if ("SecureRandom".equals(service.getType()) && !CPRandom.class.getName().equals(service.getClassName())) {
                    try {
                        generator = SecureRandom.getInstance(service.getAlgorithm(), provider);
                        return;
                    } catch (GeneralSecurityException e) {
                        // try the next one
                    }
                }
            }
        }
        // Reached only when no provider offers a usable SecureRandom; generator stays null, so the
        // next call searches again.
        throw new ProviderException("No platform random generator");
    }

    private static synchronized SecureRandom generator() {
        initGenerator();
        return generator;
    }

    @Override
    protected void engineSetSeed(byte[] seed) {
        generator().setSeed(seed);
    }

    @Override
    protected void engineNextBytes(byte[] bytes) {
        generator().nextBytes(bytes);
    }

    @Override
    protected byte[] engineGenerateSeed(int numBytes) {
        return generator().generateSeed(numBytes);
    }
}
