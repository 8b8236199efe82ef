/*
 * Sends an RFC 3161 request for the digest of a TSPData to the one URL given at construction,
 * through callService of the ServiceConnectorImpl base, and keeps the granted token for get. The
 * client's own digest algorithm and provider, when set, are pushed into the data first, so the
 * imprint and the request agree.
 */
package ru.ZalteVio.AdES.timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Properties;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.external.timestamp.data.TSPData;
import ru.ZalteVio.AdES.service.ServiceConnectorImpl;

/**
 * Client of one RFC 3161 time-stamp service: asks for a token for the imprint of some data and
 * keeps it once the response matches the request.
 */
public class TSPTimeStampClient extends ServiceConnectorImpl implements TSPTimeStamp {

    /**
     * Null until a retrieve succeeds; a failed retrieve keeps the previous token.
     */
    private TimeStampToken token;

    public TSPTimeStampClient(String serviceUrl) {
        super(serviceUrl);
    }

    @Override
    protected Properties getRequestProperties() {
        Properties properties = new Properties();
        properties.setProperty("Content-Type", "application/timestamp-query");
        return properties;
    }

    @Override
    public TimeStampToken get() {
        return token;
    }

    /**
     * @param serviceLocation the service; it must be the one this client was made for
     * @param data the data, whose digest algorithm is this client's when one is set
     */
    @Override
    public void retrieve(String serviceLocation, TSPData data) throws AdESException {
        if (!serviceUrl.equals(serviceLocation)) {
            throw new AdESException("This client serves " + serviceUrl, AdESException.ecOnlineCallFailed);
        }
        if (digestAlgorithm != null) {
            data.setDigestAlgorithm(digestAlgorithm);
        }
        if (provider != null) {
            data.setProvider(provider);
        }
        TimeStampRequestGenerator generator = new TimeStampRequestGenerator();
        // Asks the service to put its certificate into the token, where
        // TSPTimeStampValidationProcessImpl looks for it by signer ID.
        generator.setCertReq(true);
        // The nonce is a random non-negative number below 2^64, which validate later compares with
        // the response.
        TimeStampRequest request = generator.generate(new ASN1ObjectIdentifier(data.getDigestAlgorithm()),
            data.getDigest(), new BigInteger(64, new SecureRandom()));
        try (InputStream in = callService(request.getEncoded())) {
            TimeStampResponse response = new TimeStampResponse(in);
            // Bouncy Castle checks the response against the request, its status, imprint, nonce
            // and requested certificate among them, and throws TSPException on a mismatch.
            response.validate(request);
            // A refused request passes validate but carries no token.
            if (response.getTimeStampToken() == null) {
                throw new AdESException("Time stamp refused: " + response.getStatusString(), AdESException.ecTimestampInvalid);
            }
            token = response.getTimeStampToken();
        } catch (IOException | TSPException e) {
            throw new AdESException(e, AdESException.ecTimestampInvalid);
        }
    }
}
