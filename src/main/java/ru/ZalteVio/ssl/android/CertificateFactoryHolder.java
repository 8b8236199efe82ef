/*
 * Creates the X.509 CertificateFactory once, on first use of the class, and shares it across the
 * package; if creation fails, the error is logged and the field stays null.
 */
package ru.ZalteVio.ssl.android;

import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * The platform's X.509 certificate factory, or null when there is none.
 */
final class CertificateFactoryHolder {

    static final CertificateFactory CERTIFICATE_FACTORY = create();

    private CertificateFactoryHolder() {}

    private static CertificateFactory create() {
        try {
            return CertificateFactory.getInstance("X.509");
        } catch (CertificateException e) {
            SSLLogger.thrown(e);
            return null;
        }
    }
}
