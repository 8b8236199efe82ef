/*
 * Builds the fixed GOST suite tables when the class initializes, and gives subclasses static
 * helpers that map a certificate or key to its GOST parameters, ephemeral key generator, provider
 * and signature algorithm. Each register call creates a CipherSuiteImpl, sets its priority and
 * primary flag, lets initFlags set the enabled flags, and then indexes the suite by code and by
 * name. Lookups by name keep registration order because the name tables are linked maps.
 */
package ru.ZalteVio.ssl.android.suite;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.cert.Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.ZalteVio.JCP.Key.SpecKey;
import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.params.AlgIdSpec;
import ru.ZalteVio.JCP.params.OID;
import ru.ZalteVio.JCSP.Key.GostPublicKey;
import ru.ZalteVio.ssl.android.util.cpSSLConfig;

/**
 * The tables of the GOST cipher suites and the key helpers of CipherSuite.
 */
public abstract class CipherSuiteBase {

    /** Whether the legacy SSL3_CK_GVO suite is enabled for secondary use. */
    public static final boolean DEFAULT_ENABLED = false;

    // The tables exist before any suite is made, so CipherSuite's static block finds them filled
    // or, when this class is touched first, at least present.
    protected static final Map SUITES_BY_CODE = new HashMap();
    /**
     * Following the static block, the primary table iterates TLS_CIPHER_2012 then TLS_CIPHER_2001,
     * and the secondary table iterates SSL3_CK_GVO_KB2 then SSL3_CK_GVO.
     */
    protected static final Map SUITES_BY_NAME_PRIMARY = new LinkedHashMap();
    protected static final Map SUITES_BY_NAME_SECONDARY = new LinkedHashMap();

    /**
     * Encoded as US_ASCII so the label bytes never depend on the platform's default charset.
     */
    protected static final byte[] CLIENT_FINISHED_LABEL = "client finished".getBytes(StandardCharsets.US_ASCII);
    protected static final byte[] SERVER_FINISHED_LABEL = "server finished".getBytes(StandardCharsets.US_ASCII);

    static {
        // TLS_GOSTR341112_256_WITH_28147_CNT_IMIT, RFC 9189
        register("TLS_CIPHER_2012", 0xC102, 30, true);
        // TLS_GOSTR341001_WITH_28147_CNT_IMIT, draft-chudov-cryptopro-cptls
        register("TLS_CIPHER_2001", 0x0081, 20, true);
        // no public assignment: a code of the private-use range
        register("SSL3_CK_GVO_KB2", 0xFF00, 10, false);
        // TLS_GOSTR341094_WITH_28147_CNT_IMIT, draft-chudov-cryptopro-cptls
        register("SSL3_CK_GVO", 0x0080, 5, false);
    }

    protected String suiteName;
    protected int code;
    protected int priority;
    protected boolean primary;
    protected boolean enabledForPrimary;
    protected boolean enabledForSecondary;


    /**
     * Static initializers run in text order and the maps are declared above the static block, so
     * the maps are non-null here. Priority and primary are set before initFlags so it can read
     * them. A repeated code or name replaces the earlier table entry.
     */
    private static void register(String name, int code, int priority, boolean primary) {
        CipherSuiteBase suite = new ru.ZalteVio.ssl.android.CipherSuiteImpl(name, code);
        suite.priority = priority;
        suite.primary = primary;
        suite.initFlags();
        SUITES_BY_CODE.put(code, suite);
        (primary ? SUITES_BY_NAME_PRIMARY : SUITES_BY_NAME_SECONDARY).put(name, suite);
    }

    /** Sets the enabled flags from the suite's name. */
    protected abstract void initFlags();

    /** @return the key parameters of the certificate's GOST public key */
    protected static AlgIdInterface getKeyAlgId(Certificate certificate) throws IOException {
        // Re-parses the certificate's encoded public key as a GostPublicKey and casts its spec
        // parameters; a key that cannot be read becomes an IOException that keeps the cause.
        try {
            return (AlgIdInterface) new GostPublicKey(certificate.getPublicKey().getEncoded(), false).getSpec().getParams();
        } catch (InvalidKeySpecException e) {
            throw new IOException("Not a GOST certificate", e);
        }
    }

    /** @return the ephemeral key generator of the certificate's key kind */
    protected static String getKeyAlgorithm(Certificate certificate) throws IOException {
        // For example, a name ending in 2012_512 gives GOST3410DHEPH_2012_512, and a name with
        // neither 2012 suffix falls back to GOST3410DHELEPH.
        String name = AlgIdSpec.getAlgorithmName(getKeyAlgId(certificate).getOID());
        return name.endsWith("2012_512") ? "GOST3410DHEPH_2012_512"
            : name.endsWith("2012_256") ? "GOST3410DHEPH_2012_256" : "GOST3410DHELEPH";
    }

    /** @return the provider of the certificate's keys */
    protected static String getKeyProvider(Certificate certificate) {
        // The certificate is ignored: every certificate gets the single provider set in
        // cpSSLConfig.
        return cpSSLConfig.getDefaultDigestSignatureSSLProvider();
    }

    /** @return the dotted key OID of a key algorithm name, or null */
    protected static String getOidByName(String name) {
        OID[] oids = { AlgIdSpec.OID_PARAMS_SIG_2001, AlgIdSpec.OID_PARAMS_EXC_2001, AlgIdSpec.OID_PARAMS_SIG_2012_256,
            AlgIdSpec.OID_PARAMS_SIG_2012_512, AlgIdSpec.OID_PARAMS_EXC_2012_256, AlgIdSpec.OID_PARAMS_EXC_2012_512 };
        // Searches linearly in array order; the first OID whose algorithm name equals the argument
        // wins, and a null or unknown name returns null.
        for (OID oid : oids) {
            if (AlgIdSpec.getAlgorithmName(oid).equals(name)) {
                return oid.toString();
            }
        }
        return null;
    }

    /** @return the JCSP signature algorithm of a GOST key */
    protected static String getSignatureAlgorithm(Key key) throws InvalidKeyException {
        if (!(key instanceof SpecKey)) {
            throw new InvalidKeyException("Not a JCSP key");
        }
        String name = AlgIdSpec.getAlgorithmName(((SpecKey) key).getSpec().getParams().getOID());
        // Turns an unknown parameter OID into InvalidKeyException before the suffix tests below
        // run on a null name.
        if (name == null) {
            throw new InvalidKeyException("Not a GOST key");
        }
        // Uses the same suffix rule as getKeyAlgorithm: 2012_512 first, then 2012_256, otherwise
        // GOST3411withGOST3410EL.
        return name.endsWith("2012_512") ? "GOST3411_2012_512withGOST3410_2012_512"
            : name.endsWith("2012_256") ? "GOST3411_2012_256withGOST3410_2012_256" : "GOST3411withGOST3410EL";
    }
}
