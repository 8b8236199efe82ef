/*
 * Registers the provider's services as JCA property entries that map a service type and name to an
 * implementation class, plus Alg.Alias entries that map other names to those names. Two tables
 * drive most entries. One gives each GOST R 34.10 key name a key factory and key agreement, and
 * the other gives digests and signatures their classes, OID aliases and Bouncy Castle names. Class
 * names are plain strings built from a package prefix, so moving or renaming a class means
 * changing its string here.
 */
package ru.ZalteVio.JCSP;

import java.security.Provider;

/**
 * The "JCSP" provider: the services of the CSP.
 */
public final class JCSP extends Provider {

    public static final String PROVIDER_NAME = "JCSP";

    private static final String KEY = "ru.ZalteVio.JCSP.Key.";

    public JCSP() {
        super(PROVIDER_NAME, 5.0, "JCSP provider over the CSP");
        put("KeyGenerator.3DES", KEY + "foreign.TripleDESKeyGenerator");
        put("Alg.Alias.KeyGenerator.CP_3DES", "3DES");
        put("KeyGenerator.GOST28147", KEY + "GostKeyGenerator");

        put("KeyPairGenerator.GOST3410EL", KEY + "GostKeyPairGenerator$GOST2001");
        put("KeyPairGenerator.GOST3410_2012_256", KEY + "GostKeyPairGenerator$GOST2012_256");
        put("KeyPairGenerator.GOST3410_2012_512", KEY + "GostKeyPairGenerator$GOST2012_512");
        put("Alg.Alias.KeyPairGenerator.GOST3410DHELEPH", "GOST3410EL");
        put("Alg.Alias.KeyPairGenerator.GOST3410DHEPH_2012_256", "GOST3410_2012_256");
        put("Alg.Alias.KeyPairGenerator.GOST3410DHEPH_2012_512", "GOST3410_2012_512");

        // key factories and key agreement under each key name, the factories also by key OID
        String[][] keys = {
            { "GOST3410EL", "1.2.643.2.2.19" }, { "GOST3410DHEL", "1.2.643.2.2.98" },
            { "GOST3410_2012_256", "1.2.643.7.1.1.1.1" }, { "GOST3410_2012_512", "1.2.643.7.1.1.1.2" },
            { "GOST3410DH_2012_256", "1.2.643.7.1.1.6.1" }, { "GOST3410DH_2012_512", "1.2.643.7.1.1.6.2" } };
        // Each key name yields four entries. The OID alias is registered both bare and with the
        // OID. prefix, so either spelling resolves to the same name, and all six names share the
        // one GostKeyFactory class.
        for (String[] key : keys) {
            put("KeyFactory." + key[0], KEY + "GostKeyFactory");
            put("Alg.Alias.KeyFactory." + key[1], key[0]);
            put("Alg.Alias.KeyFactory.OID." + key[1], key[0]);
            put("KeyAgreement." + key[0], "ru.ZalteVio.JCSP.KeyAgreement.GostKeyAgreement");
        }

        // digests and signatures by name, by Bouncy Castle's name and by OID
        String[][] algorithms = {
            { "MessageDigest", "GOST3411", "Digest.GostDigest$GOST3411", "1.2.643.2.2.9", "GOST3411" },
            { "MessageDigest", "GOST3411_2012_256", "Digest.GostDigest$GOST3411_2012_256", "1.2.643.7.1.1.2.2", "GOST3411-2012-256" },
            { "MessageDigest", "GOST3411_2012_512", "Digest.GostDigest$GOST3411_2012_512", "1.2.643.7.1.1.2.3", "GOST3411-2012-512" },
            { "Signature", "GOST3411withGOST3410EL", "Sign.GostSignature$GOST2001", "1.2.643.2.2.3", "GOST3411WITHECGOST3410" },
            { "Signature", "GOST3411_2012_256withGOST3410_2012_256", "Sign.GostSignature$GOST2012_256", "1.2.643.7.1.1.3.2",
                "GOST3411-2012-256WITHECGOST3410-2012-256" },
            { "Signature", "GOST3411_2012_512withGOST3410_2012_512", "Sign.GostSignature$GOST2012_512", "1.2.643.7.1.1.3.3",
                "GOST3411-2012-512WITHECGOST3410-2012-512" } };
        // The columns are service type, name, class path below ru.ZalteVio.JCSP, OID and Bouncy
        // Castle name. For example, the 2012 256-bit digest row registers
        // MessageDigest.GOST3411_2012_256 with its GostDigest subclass and adds the aliases
        // 1.2.643.7.1.1.2.2, OID.1.2.643.7.1.1.2.2 and GOST3411-2012-256.
        for (String[] a : algorithms) {
            put(a[0] + "." + a[1], "ru.ZalteVio.JCSP." + a[2]);
            put("Alg.Alias." + a[0] + "." + a[3], a[1]);
            put("Alg.Alias." + a[0] + ".OID." + a[3], a[1]);
            // Skipped when the Bouncy Castle name equals the provider name, as in the GOST3411
            // row, so no name becomes an alias of itself.
            if (!a[4].equals(a[1])) {
                put("Alg.Alias." + a[0] + "." + a[4], a[1]);
            }
        }

        put("Cipher.GOST28147", "ru.ZalteVio.JCSP.Cipher.GostCfbCipher");
        put("Cipher.GOST28147/SIMPLE_EXPORT/NoPadding", "ru.ZalteVio.JCSP.Cipher.GostKeyWrapCipher");
        put("SecureRandom.CPRandom", "ru.ZalteVio.JCP.Random.CPRandom");
        put("KeyStore.CSPKeyStore", "ru.ZalteVio.JCSP.KeyStore.ContainerKeyStore");
    }
}
