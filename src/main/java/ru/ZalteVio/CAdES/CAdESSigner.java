/*
 * Wraps one CMS signer info together with every certificate and CRL of its package, converted to
 * JCA objects once, at construction. The constructor also picks the signer's certificate out of
 * the package by signer identifier and fixes the signature type, and the getters return that state
 * as it is. Verification checks the requested type and finds a signer certificate, from the
 * package first and then the trusted set. It then checks the signature value with the provider
 * AdESSigner.PROVIDER and builds a chain to the trusted certificates, using the package and
 * trusted CRLs.
 */
package ru.ZalteVio.CAdES;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CRLConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.util.Store;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.external.interfaces.IAdESSigner;
import ru.ZalteVio.AdES.external.signature.AdESSigner;
import ru.ZalteVio.AdES.tools.CertificateChainBuilder;

/**
 * One signer of a CAdES signature, with the certificates and CRLs of its package.
 */
public class CAdESSigner implements IAdESSigner {

    private final SignerInformation info;
    /**
     * Returned as it is by getSignatureCertificates; verify works on a copy before removing the
     * signer's certificate, so verification never changes this set.
     */
    private final Set certificates = new HashSet();
    private final Set crls = new HashSet();
    private final Integer signatureType;
    private X509Certificate signerCertificate;

    /**
     * Reads both stores whole, since getMatches(null) matches everything; the stores must hold
     * certificate and CRL holders, or the casts throw.
     */
    CAdESSigner(SignerInformation info, Store certificateStore, Store crlStore, Integer signatureType) throws Exception {
        this.info = info;
        for (Object holder : certificateStore.getMatches(null)) {
            X509Certificate certificate = new JcaX509CertificateConverter().getCertificate((X509CertificateHolder) holder);
            certificates.add(certificate);
            // If several certificates match the signer id, the last one read wins. If none match,
            // the field stays null and verify then looks in the trusted set.
            if (info.getSID().match(holder)) {
                signerCertificate = certificate;
            }
        }
        for (Object holder : crlStore.getMatches(null)) {
            crls.add(new JcaX509CRLConverter().getCRL((X509CRLHolder) holder));
        }
        // A signing-certificate attribute of either version among the signed attributes marks
        // CAdES-BES and overrides the type passed in. Otherwise the caller's type is kept, and it
        // may be null.
        boolean bes = info.getSignedAttributes() != null
            && (info.getSignedAttributes().get(PKCSObjectIdentifiers.id_aa_signingCertificateV2) != null
            || info.getSignedAttributes().get(PKCSObjectIdentifiers.id_aa_signingCertificate) != null);
        this.signatureType = bes ? CAdESType.CAdES_BES : signatureType;
    }

    @Override
    public Set getSignatureCRLs() {
        return crls;
    }

    @Override
    public Set getSignatureCertificates() {
        return certificates;
    }

    @Override
    public Integer getSignatureType() {
        return signatureType;
    }

    @Override
    public X509Certificate getSignerCertificate() {
        return signerCertificate;
    }

    @Override
    public void verify(Set trustedCerts, Set trustedCRLs) throws AdESException {
        // Checks no particular type and keeps the signer's own certificate among the chain
        // candidates.
        verify(trustedCerts, trustedCRLs, null, true);
    }

    /**
     * Checks the signature by the signer's certificate (from the package, or else from the
     * trusted certificates), then that certificate's chain to the trusted certificates through the
     * package's certificates (the signer's own among them when includeSignerCert) and the CRLs.
     */
    @Override
    public void verify(Set trustedCerts, Set trustedCRLs, Integer sigType, boolean includeSignerCert) throws AdESException {
        // A null sigType skips this check; otherwise it must equal the stored type. For example,
        // asking for CAdES_BES of a signer stored as CAdES_Unknown fails before any cryptography
        // is done.
        if (sigType != null && !sigType.equals(signatureType)) {
            throw new AdESException("Signature type " + signatureType + " is not " + sigType, AdESException.ecSignatureUnsupported);
        }
        // Local copy, so a certificate found among the trusted ones is used for this call only and
        // is not remembered on the signer.
        X509Certificate signerCertificate = this.signerCertificate;
        for (Object trusted : trustedCerts) {
            try {
                // Short-circuit: once a certificate is known, no holder is built, so an encoding
                // error can only arise while the search is still on. The first trusted match wins.
                if (signerCertificate == null && info.getSID().match(new JcaX509CertificateHolder((X509Certificate) trusted))) {
                    signerCertificate = (X509Certificate) trusted;
                }
            } catch (CertificateEncodingException e) {
                throw new AdESException(e, AdESException.ecSignerCertificateIsNull);
            }
        }
        if (signerCertificate == null) {
            throw new AdESException("The signer's certificate is not known", AdESException.ecSignerCertificateIsNull);
        }
        boolean valid;
        try {
            // A verify that returns false and one that throws both end as ecSignatureInvalid; the
            // first carries a message, the second its cause.
            valid = info.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(AdESSigner.PROVIDER).build(signerCertificate));
        } catch (Exception e) {
            throw new AdESException(e, AdESException.ecSignatureInvalid);
        }
        if (!valid) {
            throw new AdESException("Invalid signature", AdESException.ecSignatureInvalid);
        }
        // Package certificates become the intermediate candidates. When includeSignerCert is
        // false, the signer's certificate is removed from this copy, which has an effect only when
        // that certificate is among the package's.
        Collection others = new HashSet(certificates);
        if (!includeSignerCert) {
            others.remove(signerCertificate);
        }
        // Package CRLs plus the trusted ones; a null trustedCRLs just adds none.
        Set allCrls = new HashSet(crls);
        if (trustedCRLs != null) {
            allCrls.addAll(trustedCRLs);
        }
        try {
            // The chain is checked at the present time, and any failure, whatever its cause, is
            // reported as ecBuilderRootIsUntrusted.
            CertificateChainBuilder.build(signerCertificate, trustedCerts, others, allCrls, new Date());
        } catch (Exception e) {
            throw new AdESException(e, AdESException.ecBuilderRootIsUntrusted);
        }
    }
}
