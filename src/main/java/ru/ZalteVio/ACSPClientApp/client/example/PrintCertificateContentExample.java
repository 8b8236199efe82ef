/*
 * Works on the key containers of the JCSP key store whose type the KeyStoreType setting names,
 * loading a fresh store for every call. One certificate is cached in a field: loadCert and
 * installCert set it, and resetCertificate clears it. Deleting, through this object, the container
 * whose certificate equals it clears it too. installCert accepts a container's certificate only
 * when the subject's INN attribute matches the one given.
 */
package ru.ZalteVio.ACSPClientApp.client.example;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.IETFUtils;

import ru.ZalteVio.ACSPClientApp.CPCertInfo;
import ru.ZalteVio.ACSPClientApp.util.ContainerAdapter;
import ru.ZalteVio.ACSPClientApp.util.KeyStoreType;

/**
 * The certificate of a key container: loads it from the container key store, checks it, and
 * lists and deletes containers.
 */
public class PrintCertificateContentExample {

    /** INN of the subject (1.2.643.3.131.1.1). */
    public static final ASN1ObjectIdentifier INN = new ASN1ObjectIdentifier("1.2.643.3.131.1.1");

    private final ContainerAdapter adapter;
    private X509Certificate certificate;

    public PrintCertificateContentExample(ContainerAdapter adapter) {
        this.adapter = adapter;
    }

    private static KeyStore store() throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStoreType.currentType(), "JCSP");
        store.load(null, null);
        return store;
    }

    public void resetCertificate() {
        certificate = null;
    }

    /** @return the loaded certificate, or null */
    public X509Certificate getCertificate() {
        return certificate;
    }

    /** Loads the certificate of the container alias (none when it has none). */
    public void loadCert(String alias) throws Exception {
        certificate = (X509Certificate) store().getCertificate(alias);
    }

    /**
     * Loads the container's certificate when its subject has that INN and installs it in the
     * container.
     *
     * @throws Exception the container has no certificate, or one of another INN
     */
    public CPCertInfo installCert(String alias, String inn) throws Exception {
        KeyStore store = store();
        X509Certificate candidate = (X509Certificate) store.getCertificate(alias);
        if (candidate == null) {
            throw new Exception("No certificate in " + alias);
        }
        // The subject is re-parsed with Bouncy Castle to pick out the RDNs carrying the INN OID,
        // in the order they appear.
        RDN[] rdns = X500Name.getInstance(candidate.getSubjectX500Principal().getEncoded()).getRDNs(INN);
        // Only the first INN value counts, and it is compared as exact text: for inn "7700000000",
        // a subject INN of "007700000000" fails.
        if (rdns.length == 0 || !inn.equals(IETFUtils.valueToString(rdns[0].getFirst().getValue()))) {
            throw new Exception("The certificate of " + alias + " is not of INN " + inn);
        }
        // The entry is rewritten with its own key, read with the client password, and a chain of
        // just the candidate, so any chain stored earlier is replaced by this one certificate.
        store.setKeyEntry(alias, (PrivateKey) store.getKey(alias, adapter.getClientPassword()), adapter.getClientPassword(),
            new Certificate[] { candidate });
        // The cache changes only after the store accepted the entry; any earlier failure leaves it
        // as it was.
        certificate = candidate;
        CPCertInfo info = new CPCertInfo();
        info.setSubjectDN(candidate.getSubjectX500Principal().getName());
        info.setIssuerDN(candidate.getIssuerX500Principal().getName());
        return info;
    }

    public Enumeration<String> getAliases() throws Exception {
        return store().aliases();
    }

    public void deleteCert(String alias) throws Exception {
        KeyStore store = store();
        // Compared before the deletion, since afterwards the alias no longer yields the
        // certificate.
        if (certificate != null && certificate.equals(store.getCertificate(alias))) {
            certificate = null;
        }
        store.deleteEntry(alias);
    }

    public void deleteCerts() throws Exception {
        // Collections.list drains the enumeration into a list first, so deleting entries cannot
        // disturb the iteration.
        for (String alias : Collections.list(getAliases())) {
            deleteCert(alias);
        }
    }
}
