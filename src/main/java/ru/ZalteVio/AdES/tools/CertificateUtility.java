package ru.ZalteVio.AdES.tools;

import java.util.Set;

/**
 * Takes the trusted certificates that a validation builds chains to.
 */
public interface CertificateUtility {

    void setCertificateValues(Set certificates);
}
