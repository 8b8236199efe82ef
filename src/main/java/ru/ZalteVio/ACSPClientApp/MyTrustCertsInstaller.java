/*
 * Adds CA certificates to the BKS trust store file cacerts in the directory CSPConfig reports. The
 * constructor resolves that path and fails if the file is absent. installTrustCerts then runs a
 * PKIX path build for each certificate against the store's current anchors, using the whole set as
 * intermediates, and writes only those that succeed. The file is reloaded from disk before every
 * check and every write.
 */
package ru.ZalteVio.ACSPClientApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertStore;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Set;

import ru.ZalteVio.JCSP.CSPConfig;
import ru.ZalteVio.JCSP.support.BKSTrustStore;

public class MyTrustCertsInstaller {

    private static final char[] DEFAULT_TRUST_STORE_PASSWORD = BKSTrustStore.STORAGE_PASSWORD;
    private String trustStore = null;
    private File trustStoreFile = null;

    public MyTrustCertsInstaller() throws Exception {
        this.trustStore = CSPConfig.getBksTrustStore() + File.separator + "cacerts";
        checkTrustStore();
    }

    /**
     * An empty set writes nothing. Because each check reloads the store, a certificate saved
     * earlier in the loop is also an anchor for later checks.
     */
    public void installTrustCerts(Set<X509Certificate> trustCerts) throws Exception {

        for (X509Certificate caCert : trustCerts) {
            if (isAnchored(caCert, trustCerts))
                saveTrustCert(trustStoreFile, caCert);
        }
    }

    // A certificate is trusted only when it chains, through the others, to one already in the store.
    private boolean isAnchored(X509Certificate caCert, Set<X509Certificate> trustCerts) throws Exception {
        FileInputStream inputStream = new FileInputStream(trustStore);
        KeyStore ksDef = KeyStore.getInstance("BKS");
        ksDef.load(inputStream, DEFAULT_TRUST_STORE_PASSWORD);
        inputStream.close();

        X509CertSelector target = new X509CertSelector();
        target.setCertificate(caCert);
        try {
            // Every trusted-certificate entry in the store becomes an anchor. A store with none
            // throws InvalidAlgorithmParameterException, which is caught as a
            // GeneralSecurityException and counts as not anchored.
            PKIXBuilderParameters params = new PKIXBuilderParameters(ksDef, target);
            params.setRevocationEnabled(false);
            params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(trustCerts)));
            CertPathBuilder.getInstance("PKIX").build(params);
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    private void checkTrustStore() throws Exception {
        // Хранилище доверенных сертификатов должно уже существовать.
        trustStoreFile = new File(trustStore);
        if (!trustStoreFile.exists()) {
            throw new Exception("Trust store " + trustStore
                    + " doesn't exist");
        }
    }
    private void saveTrustCert(File trustStoreFile, X509Certificate trustCert) throws Exception {

        FileInputStream inputStream = new FileInputStream(trustStore);
        KeyStore ksDef = KeyStore.getInstance("BKS");
        ksDef.load(inputStream, DEFAULT_TRUST_STORE_PASSWORD);
        inputStream.close();

        // A certificate already stored under any alias is skipped, so repeated installs add no
        // duplicates.
        String alias = ksDef.getCertificateAlias(trustCert);
        if (alias != null) {
            return;
        }
        // The alias is the serial number in hex, so serial 255 gives "ff". Another certificate
        // with the same serial overrides a trusted entry under that alias.
        alias = trustCert.getSerialNumber().toString(16);
        ksDef.setCertificateEntry(alias, trustCert);
        ksDef.store(new FileOutputStream(trustStoreFile),
                DEFAULT_TRUST_STORE_PASSWORD);
    }

}
