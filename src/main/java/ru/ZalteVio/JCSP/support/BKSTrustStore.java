/*
 * Builds or opens a BKS file of trusted root certificates taken from the base64 texts in
 * TRUST_CERTS. getKeyStore yields a BKS KeyStore and registers Bouncy Castle only when no
 * installed provider offers that type. create either checks that an existing file opens with
 * STORAGE_PASSWORD or writes a new one.
 */
package ru.ZalteVio.JCSP.support;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

/**
 * The BKS trust store of the CAdES API, holding the root certificates of TRUST_CERTS.
 */
public final class BKSTrustStore implements IBKSTrustStoreRootCertificate {

    /** Password of the trust store file. */
    public static final char[] STORAGE_PASSWORD = "changeit".toCharArray();

    private BKSTrustStore() {}

    /**
     * The BKS key store type: a phone's platform has one; elsewhere Bouncy Castle's provider is
     * added for it.
     */
    public static KeyStore getKeyStore() throws KeyStoreException {
        // Trying the platform first avoids adding a second BKS provider where one is already
        // installed.
        try {
            return KeyStore.getInstance("BKS");
        } catch (KeyStoreException e) {
            Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
            return KeyStore.getInstance("BKS");
        }
    }

    /**
     * Opens the store, or creates it with the certificates of TRUST_CERTS that are not empty
     * (base64 DER).
     */
    public static void create(File file) throws Exception {
        KeyStore store = getKeyStore();
        // An existing file is only loaded to check that it opens with the password. The loaded
        // store is discarded and nothing is added, so entries added to TRUST_CERTS later never
        // reach an existing file.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in, STORAGE_PASSWORD);
            }
            return;
        }
        // A null stream makes an empty store.
        store.load(null, STORAGE_PASSWORD);
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        for (Object text : TRUST_CERTS) {
            // Empty entries are skipped. Every other entry must be a String holding a valid
            // certificate, or the call throws before the file is written.
            if (!((String) text).isEmpty()) {
                X509Certificate cert = (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(Base64.getMimeDecoder().decode((String) text)));
                // The alias is the serial number in hex, so serial 255 becomes "ff". Two
                // certificates with the same serial leave only the later one.
                store.setCertificateEntry(cert.getSerialNumber().toString(16), cert);
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, STORAGE_PASSWORD);
        }
    }
}
