/*
 * Turns a target certificate, trusted certificates, intermediates and CRLs into PKIX builder
 * parameters and runs the platform's PKIX CertPathBuilder. Success is a normal return and failure
 * a GeneralSecurityException; the built path is not returned.
 */
package ru.ZalteVio.AdES.tools;

import java.security.GeneralSecurityException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertStore;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * PKIX chains of a certificate to trusted certificates.
 */
public final class CertificateChainBuilder {

    private CertificateChainBuilder() {}

    /**
     * Builds the chain of target, through the others, to one of the trusted certificates, at
     * date; the CRLs, when there are some, are checked too.
     */
    public static void build(X509Certificate target, Set trusted, Collection others, Collection crls, Date date)
            throws GeneralSecurityException {
        Set<TrustAnchor> anchors = new HashSet<>();
        for (Object certificate : trusted) {
            // Every trusted entry must be an X509Certificate for the cast to succeed; no name
            // constraints are given.
            anchors.add(new TrustAnchor((X509Certificate) certificate, null));
        }
        X509CertSelector selector = new X509CertSelector();
        selector.setCertificate(target);
        PKIXBuilderParameters parameters = new PKIXBuilderParameters(anchors, selector);
        List<Object> stores = new ArrayList<>(others);
        // The target is added to the store so the builder can find the certificate the selector
        // asks for.
        stores.add(target);
        // Example: null or empty crls leaves revocation off, while a single CRL turns it on for
        // the whole build.
        boolean withCrls = crls != null && !crls.isEmpty();
        if (withCrls) {
            stores.addAll(crls);
        }
        parameters.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(stores)));
        parameters.setRevocationEnabled(withCrls);
        // Validity is judged at this date instead of at the current time.
        parameters.setDate(date);
        CertPathBuilder.getInstance("PKIX").build(parameters);
    }
}
