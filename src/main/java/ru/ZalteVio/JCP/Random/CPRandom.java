package ru.ZalteVio.JCP.Random;

import java.security.SecureRandom;

/**
 * The JCP random generator, seeded once from the platform's entropy.
 */
public final class CPRandom {

    private static SecureRandom generator;

    private CPRandom() {}

    public static synchronized void initGenerator() {
        if (generator == null) {
            SecureRandom random = new SecureRandom();
            random.setSeed(SecureRandom.getSeed(32));
            generator = random;
        }
    }
}
