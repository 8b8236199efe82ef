/*
 * Produces a CAdES-BES signature of a byte array with the private key and certificate kept under
 * the adapter's client alias in the JCSP key store. The short Sign reads the store type from the
 * KeyStoreType setting. The long Sign loads the store, picks which certificates to embed, then
 * drives a CAdESSignature through addSigner, open, update and close in that order. It returns the
 * bytes written to an in-memory stream.
 */
package ru.ZalteVio.ACSPClientApp.client.example;

import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import ru.ZalteVio.ACSPClientApp.util.ContainerAdapter;
import ru.ZalteVio.ACSPClientApp.util.KeyStoreType;
import ru.ZalteVio.CAdES.CAdESSignature;
import ru.ZalteVio.CAdES.CAdESType;

/**
 * CMS (CAdES-BES) signing with the key of a container.
 */
public class CMSSignExample {

    private final ContainerAdapter adapter;

    /** @param useDefaultStore whether the platform's key store is used; the container store is used either way */
    public CMSSignExample(boolean useDefaultStore, ContainerAdapter adapter) {
        this.adapter = adapter;
    }

    public byte[] Sign(byte[] data, boolean detached, boolean includeCerts, boolean encodeCert) throws Exception {
        return Sign(KeyStoreType.currentType(), data, detached, includeCerts, encodeCert);
    }

    /**
     * @param includeCert whether the certificate chain of the container goes into the signature
     * @param includeEncodeCert whether the signer's certificate goes in when the chain does not
     */
    public byte[] Sign(String storeType, byte[] data, boolean detached, boolean includeCert, boolean includeEncodeCert)
            throws Exception {
        KeyStore store = KeyStore.getInstance(storeType, "JCSP");
        // The store must be loaded, even with no stream and no password, before getKey or
        // getCertificate, which otherwise throw KeyStoreException.
        store.load(null, null);
        PrivateKey key = (PrivateKey) store.getKey(adapter.getClientAlias(), adapter.getClientPassword());
        X509Certificate certificate = (X509Certificate) store.getCertificate(adapter.getClientAlias());
        if (key == null || certificate == null) {
            throw new Exception("No key or certificate in " + adapter.getClientAlias());
        }
        List<X509Certificate> certificates = new ArrayList<>();
        // includeCert wins when both flags are set, and the whole chain goes in with the signer's
        // certificate first; with neither flag set no certificate is embedded.
        if (includeCert) {
            for (java.security.cert.Certificate c : store.getCertificateChain(adapter.getClientAlias())) {
                certificates.add((X509Certificate) c);
            }
        } else if (includeEncodeCert) {
            certificates.add(certificate);
        }
        CAdESSignature signature = new CAdESSignature(detached);
        signature.addSigner("JCSP", key, certificate, certificates, CAdESType.CAdES_BES);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        signature.open(out);
        signature.update(data);
        // The signature bytes are complete only after close, so the stream is read last.
        signature.close();
        return out.toByteArray();
    }
}
