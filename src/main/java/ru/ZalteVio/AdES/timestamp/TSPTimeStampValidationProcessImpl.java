/*
 * Validates in two stages, each with its own error code. First the token's signature is checked
 * with the certificate inside it that matches the signer ID, failing with ecTimestampInvalid. Then
 * CertificateChainBuilder builds the PKIX chain from that certificate, through the token's other
 * certificates, to the trusted set, failing with ecBuilderPKIXInvalidChain. Trusted certificates,
 * CRLs and the external date are set before validate; the TSPData is only held for getData.
 */
package ru.ZalteVio.AdES.timestamp;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.DefaultCMSSignatureAlgorithmNameGenerator;
import org.bouncycastle.cms.SignerInformationVerifier;
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TimeStampToken;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.external.timestamp.TSPTimeStampValidationProcess;
import ru.ZalteVio.AdES.external.timestamp.data.TSPData;
import ru.ZalteVio.AdES.tools.CertificateChainBuilder;

/**
 * Validation of one time stamp: the token's signature by its TSA certificate, and that
 * certificate's chain to the trusted certificates, at the external date or the time of the
 * stamp. CRLs, when given, are checked too.
 */
public class TSPTimeStampValidationProcessImpl implements TSPTimeStampValidationProcess {

    private final TSPData data;
    private final TimeStampToken token;
    private final String provider;
    /**
     * Empty by default, and with no trusted certificate the chain stage fails, since
     * PKIXBuilderParameters refuses an empty set of anchors.
     */
    private Set trustedCertificates = Collections.EMPTY_SET;
    /**
     * Empty by default, which turns revocation checking off in the chain build.
     */
    private Set crls = Collections.EMPTY_SET;
    private Date externalDate;

    /** @param provider the provider of the token's signature */
    public TSPTimeStampValidationProcessImpl(TSPData data, TimeStampToken token, String provider) {
        this.data = data;
        this.token = token;
        this.provider = provider;
    }

    @Override
    public TSPData getData() {
        return data;
    }

    @Override
    public TimeStampToken getTimeStampToken() {
        return token;
    }

    @Override
    public void setExternalDate(Date date) {
        this.externalDate = date;
    }

    @Override
    public void setCertificateValues(Set certificates) {
        this.trustedCertificates = certificates;
    }

    @Override
    public void setCRLValues(Set crls) {
        this.crls = crls;
    }

    @Override
    public void validate() throws AdESException {
        // The selector is the token's signer ID, so only a certificate matching the signer's
        // issuer and serial, or its key identifier, is returned.
        Collection<X509CertificateHolder> matches = token.getCertificates().getMatches(token.getSID());
        if (matches.isEmpty()) {
            throw new AdESException("The token holds no TSA certificate", AdESException.ecTimestampInvalid);
        }
        X509Certificate tsa;
        try {
            // When several certificates match, the first is taken.
            tsa = new JcaX509CertificateConverter().getCertificate(matches.iterator().next());
            // the signature through the provider; the digests, SHA-1 of a certificate ID among them,
            // through the platform's providers
            token.validate(new SignerInformationVerifier(new DefaultCMSSignatureAlgorithmNameGenerator(),
                new DefaultSignatureAlgorithmIdentifierFinder(), new JcaContentVerifierProviderBuilder().setProvider(provider).build(tsa),
                new JcaDigestCalculatorProviderBuilder().build()));
        } catch (Exception e) {
            // Any failure here, a bad signature or a conversion error, maps to the same code.
            throw new AdESException(e, AdESException.ecTimestampInvalid);
        }
        try {
            List<X509Certificate> others = new ArrayList<>();
            // A null selector matches every certificate in the token, the TSA's own included.
            for (X509CertificateHolder holder : (Collection<X509CertificateHolder>) token.getCertificates().getMatches(null)) {
                others.add(new JcaX509CertificateConverter().getCertificate(holder));
            }
            // Example: with no external date, a TSA certificate that expired after the stamp was
            // made still passes, because the chain is judged at the stamp's generation time.
            CertificateChainBuilder.build(tsa, trustedCertificates, others, crls,
                externalDate != null ? externalDate : token.getTimeStampInfo().getGenTime());
        } catch (Exception e) {
            throw new AdESException(e, AdESException.ecBuilderPKIXInvalidChain);
        }
    }
}
