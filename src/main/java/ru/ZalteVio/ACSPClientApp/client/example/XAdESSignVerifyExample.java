/*
 * Two parts that share no state. load fills the key and certificate fields from a container, for
 * subclasses to sign with through the protected getters. verifyDoc checks every XML signature in a
 * DOM document. providerType is copied from the adapter at construction, so later changes to the
 * adapter do not reach it.
 */
package ru.ZalteVio.ACSPClientApp.client.example;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.apache.xml.security.signature.XMLSignature;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ru.ZalteVio.ACSPClientApp.util.AlgorithmSelector;
import ru.ZalteVio.ACSPClientApp.util.ContainerAdapter;
import ru.ZalteVio.JCPxml.utility.DocumentIdResolver;
import ru.ZalteVio.XAdES.XAdESSignature;

/**
 * XAdES signing with the key of a container, and the check of the signatures of a document.
 */
public class XAdESSignVerifyExample {

    protected AlgorithmSelector.DefaultProviderType providerType;
    private PrivateKey privateKey;
    private X509Certificate certificate;

    /** @param xadesType the type of the signatures made */
    public XAdESSignVerifyExample(ContainerAdapter adapter, Integer xadesType) {
        this.providerType = adapter.getProviderType();
    }

    /**
     * Loads the key and certificate of a container.
     *
     * @param useDefaultStore whether the platform's key store is used; storeType is loaded either way
     */
    public void load(boolean useDefaultStore, String storeType, String alias, char[] password) throws Exception {
        KeyStore store = KeyStore.getInstance(storeType, "JCSP");
        store.load(null, null);
        privateKey = (PrivateKey) store.getKey(alias, password);
        certificate = (X509Certificate) store.getCertificate(alias);
        // Both must exist; a failed check throws after the fields have already been overwritten
        // with whatever was found.
        if (privateKey == null || certificate == null) {
            throw new Exception("No key or certificate in " + alias);
        }
    }

    protected PrivateKey getPrivateKey() {
        return privateKey;
    }

    protected X509Certificate getCertificate() {
        return certificate;
    }

    /** @return whether the document has signatures and each verifies by its key info certificate */
    public boolean verifyDoc(Document document) throws Exception {
        // Initialisation runs on every call, before any XMLSignature is built.
        XAdESSignature.init();
        // The namespace search returns all Signature elements in document order, nested ones
        // included.
        NodeList signatures = document.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "Signature");
        for (int i = 0; i < signatures.getLength(); i++) {
            XMLSignature signature = new XMLSignature((Element) signatures.item(i), "");
            // Lets references by Id to elements of the same document resolve.
            signature.addResourceResolver(new DocumentIdResolver());
            X509Certificate signer = signature.getKeyInfo() == null ? null : signature.getKeyInfo().getX509Certificate();
            // The first signature with no KeyInfo certificate, or whose value fails, ends the
            // check with false.
            if (signer == null || !signature.checkSignatureValue(signer)) {
                return false;
            }
        }
        // A document with no signature gives false, not true.
        return signatures.getLength() > 0;
    }
}
