/*
 * Prepares the app's CSP setup through init, which runs ordered steps and stops at the first that
 * fails, returning that step's number. Later steps rely on earlier ones: the working directory and
 * the trust store live inside the infrastructure made first. The trust store path is published
 * only after every step succeeds; the licence object is built when the class initializes INSTANCE.
 */
package ru.ZalteVio.JCSP;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

import ru.ZalteVio.JCSP.MSCAPI.CspContext;
import ru.ZalteVio.JCSP.support.BKSTrustStore;
import ru.cprocsp.ACSP.tools.common.CSPTool;
import ru.cprocsp.ACSP.tools.common.RawResource;
import ru.cprocsp.ACSP.tools.license.CSPLicense;
import ru.cprocsp.ACSP.tools.license.LicenseInterface;

/**
 * Sets up the CSP of the app and keeps its settings.
 */
public final class CSPConfig {

    public static final CSPConfig INSTANCE = new CSPConfig();

    private static Context activityContext;
    /**
     * Null until an init succeeds; a later failed init leaves an earlier value in place.
     */
    private static String bksTrustStore;

    private final ProviderInfo providerInfo = new ProviderInfo();

    private CSPConfig() {}

    /**
     * Creates the CSP infrastructure under the app's files directory.
     *
     * @return 0, or the failed step: 1 context, 2 infrastructure, 3 CSP resources, 4 working
     * directory, 5 licence, 6 trust store
     */
    public static synchronized int init(Context context) {
        if (context == null || context.getFilesDir() == null) {
            return 1;
        }
        CSPTool.AppInfrastructure infrastructure = new CSPTool(context).getAppInfrastructure();
        if (!infrastructure.create()) {
            return 2;
        }
        // An existing config.ini is kept; the bundled copy, looked up in this class's package, is
        // written only when none is there.
        if (!new File(infrastructure.getEtcDirectory(), "config.ini").exists()) {
            InputStream config = CSPConfig.class.getResourceAsStream("config.ini");
            if (config == null || !RawResource.writeStreamToFile(config, infrastructure.getEtcDirectory(), "config.ini")) {
                return 3;
            }
        }
        if (!CspContext.setWorkingDirectory(infrastructure.getKeysDirectory())) {
            return 4;
        }
        File license = new File(infrastructure.getLicenseFile());
        // A missing licence file passes; only one that exists but cannot be read fails with 5.
        if (license.exists() && !license.canRead()) {
            return 5;
        }
        try {
            // The store file is cacerts inside the trust directory; any exception is logged and
            // reported as 6.
            BKSTrustStore.create(new File(infrastructure.getTrustDirectory(), "cacerts"));
        } catch (Exception e) {
            JCSPLogger.thrown(e);
            return 6;
        }
        bksTrustStore = infrastructure.getTrustDirectory();
        return 0;
    }

    /** Keeps the activity that the CSP shows its windows over, or forgets it (null). */
    public static synchronized void registerActivityContext(Context context) {
        activityContext = context;
    }

    /** @return the folder of the BKS trust store file cacerts, once init has succeeded */
    public static String getBksTrustStore() {
        return bksTrustStore;
    }

    public ProviderInfo getCSPProviderInfo() {
        return providerInfo;
    }

    /** What the CSP tells of itself. */
    public static final class ProviderInfo {

        private final LicenseInterface license = new CSPLicense();

        public LicenseInterface getLicense() {
            return license;
        }
    }
}
