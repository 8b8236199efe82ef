/*
 * Registers a JCA provider named RevCheck whose PKIX path validator and builder entries name
 * Bouncy Castle SPI classes; the framework loads those classes by name when it asks for them.
 */
package ru.ZalteVio.reprov;

import java.security.Provider;

/**
 * The "RevCheck" provider: PKIX certificate path building and validation with revocation checks
 * (CRL distribution points), handed on to Bouncy Castle's PKIX.
 */
public final class RevCheck extends Provider {

    public RevCheck() {
        super("RevCheck", 1.0, "PKIX certificate paths with revocation checks");
        put("CertPathValidator.PKIX", "org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi");
        put("CertPathBuilder.PKIX", "org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi");
    }
}
