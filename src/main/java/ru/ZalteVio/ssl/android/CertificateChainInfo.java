/*
 * Holds a private key together with its certificate chain, and builds the set of issuer names for
 * the chain. The chain array is copied whenever it is read. The issuer set is built once, under
 * the object's lock, on the first call and then reused. On Android each certificate is first
 * re-parsed through the platform factory.
 */
package ru.ZalteVio.ssl.android;

import java.io.ByteArrayInputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

import ru.ZalteVio.JCP.tools.Platform;

class CertificateChainInfo {
    private X509Certificate[] certificates;
    private Set issuers = null;
    private PrivateKey privateKey;

    CertificateChainInfo(PrivateKey privateKey, X509Certificate[] certificates) {
        this.privateKey = privateKey;
        this.certificates = certificates;
    }

    X509Certificate[] getCertificates() {
        // Returns a copy of the array so callers cannot reorder or replace entries in the stored
        // chain; the certificate objects themselves are shared.
        return this.certificates.clone();
    }

    PrivateKey getPrivateKey() {
        return this.privateKey;
    }

    synchronized Set getIssuers() {
        if (this.issuers == null) {
            this.issuers = new HashSet(this.certificates.length);
            int i = 0;
            while (i < this.certificates.length) {
                X509Certificate x509Certificate = this.certificates[i];
                // On Android the certificate is re-parsed with the platform certificate factory
                if (Platform.isAndroid && CertificateFactoryHolder.CERTIFICATE_FACTORY != null) {
                    try {
                        x509Certificate = (X509Certificate) CertificateFactoryHolder.CERTIFICATE_FACTORY
                                .generateCertificate(new ByteArrayInputStream(x509Certificate.getEncoded()));
                    } catch (CertificateException e) {
                        // A failed re-parse is only logged, and the issuer is then taken from the
                        // original certificate object.
                        SSLLogger.thrown(e);
                    }
                }
                // Certificates that share an issuer add a single entry, so the set can be smaller
                // than the chain.
                this.issuers.add(x509Certificate.getIssuerX500Principal());
                i++;
            }
        }
        return this.issuers;
    }
}
