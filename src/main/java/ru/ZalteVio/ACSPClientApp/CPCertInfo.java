/*
 * Plain holder of two distinguished names, which installCert fills in RFC 2253 form from the
 * installed certificate's subject and issuer; both stay null until set.
 */
package ru.ZalteVio.ACSPClientApp;

/**
 * The subject and issuer of the loaded certificate, for the app.
 */
public class CPCertInfo {

    private String subjectDN;
    private String issuerDN;

    public String getSubjectDN() {
        return subjectDN;
    }

    public void setSubjectDN(String subjectDN) {
        this.subjectDN = subjectDN;
    }

    public String getIssuerDN() {
        return issuerDN;
    }

    public void setIssuerDN(String issuerDN) {
        this.issuerDN = issuerDN;
    }
}
