/*
 * Parses the DER certificate bytes once with Bouncy Castle and returns the subject and issuer
 * names as X500Principal values built from their re-encoded forms.
 */
package ru.ZalteVio.reprov.x509;

import java.io.IOException;
import java.security.Principal;
import java.security.cert.CertificateException;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.X509CertificateHolder;

/**
 * A parsed X.509 certificate: its subject and issuer.
 */
public class X509CertImpl {

    private final X509CertificateHolder certificate;

    public X509CertImpl(byte[] encoded) throws CertificateException {
        try {
            certificate = new X509CertificateHolder(encoded);
        } catch (IOException e) {
            throw new CertificateException(e);
        }
    }

    public Principal getSubjectDN() throws IOException {
        return new X500Principal(certificate.getSubject().getEncoded());
    }

    public Principal getIssuerDN() throws IOException {
        return new X500Principal(certificate.getIssuer().getEncoded());
    }
}
