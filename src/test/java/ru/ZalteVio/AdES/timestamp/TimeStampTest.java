/*
 * Tests the time-stamp client and validator against a local TSA. A token is fetched over HTTP and
 * then validated three ways: against the trusted root, against changed data, and against a
 * different root. A server error and an unreachable port must both surface as an online-call
 * failure. The certificates are built once for the whole class.
 */
package ru.ZalteVio.AdES.timestamp;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.tsp.TimeStampToken;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.external.timestamp.data.TSPData;
import ru.ZalteVio.JCSP.TestCerts;
import tsa.TimeStampServer;

public class TimeStampTest {

    static KeyPair rootKeys, tsaKeys;
    static X509Certificate root, tsaCert;

    @BeforeClass
    public static void setUp() throws Exception {
        rootKeys = TestCerts.keyPair();
        tsaKeys = TestCerts.keyPair();
        root = TestCerts.certificate("CN=Root", rootKeys.getPublic(), "CN=Root", rootKeys.getPrivate(), true);
        // The TSA certificate is signed directly by rootKeys, so the chain is just TSA to root,
        // valid from an hour ago to a day ahead.
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(new X500Name("CN=Root"), BigInteger.valueOf(77),
            new Date(System.currentTimeMillis() - 3600000), new Date(System.currentTimeMillis() + 86400000L),
            new X500Name("CN=TSA"), SubjectPublicKeyInfo.getInstance(tsaKeys.getPublic().getEncoded()));
        // Marked critical, with time stamping as its only purpose, which a time-stamp signer's
        // certificate carries.
        builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
        tsaCert = new JcaX509CertificateConverter().getCertificate(
            builder.build(new JcaContentSignerBuilder(TestCerts.SIGNATURE).setProvider("JCSP").build(rootKeys.getPrivate())));
    }

    @Test
    public void tokenIsRetrievedAndValidatedAgainstTheTrustedRoot() throws Exception {
        TimeStampToken token;
        // Port 0 lets the server pick a free port; the server closes right after retrieval, so the
        // validation below runs without a live server.
        try (TimeStampServer tsa = new TimeStampServer(0, TestCerts.SIGNATURE, tsaKeys.getPrivate(), tsaCert, "JCSP")) {
            String url = "http://127.0.0.1:" + tsa.getPort() + "/";
            TSPTimeStampClient client = new TSPTimeStampClient(url);
            client.setProvider("JCSP");
            // The same URL goes to the constructor and to retrieve(); the token's message imprint
            // comes from these bytes, as the changed-data check below confirms.
            client.retrieve(url, new TSPData("document".getBytes()));
            token = client.get();
        }
        // With the client using the JCSP provider, the imprint algorithm must be exactly this OID.
        assertEquals("1.2.643.7.1.1.2.2", token.getTimeStampInfo().getMessageImprintAlgOID().getId());

        TSPTimeStampValidationProcessImpl process = new TSPTimeStampValidationProcessImpl(new TSPData("document".getBytes()), token, "JCSP");
        process.setCertificateValues(Collections.singleton(root));
        // Passes silently when the data, token and root agree; the Object cast makes the call
        // resolve to a validate overload that accepts Object.
        new TSPTimeStampValidatorImpl().validate((Object) process);

        TSPTimeStampValidationProcessImpl otherData = new TSPTimeStampValidationProcessImpl(new TSPData("changed".getBytes()), token, "JCSP");
        otherData.setCertificateValues(Collections.singleton(root));
        assertEquals(AdESException.ecTimestampWrongImprint, code(otherData));

        TSPTimeStampValidationProcessImpl untrusted = new TSPTimeStampValidationProcessImpl(new TSPData("document".getBytes()), token, "JCSP");
        KeyPair otherKeys = TestCerts.keyPair();
        untrusted.setCertificateValues(Collections.singleton(
            TestCerts.certificate("CN=Root", otherKeys.getPublic(), "CN=Root", otherKeys.getPrivate(), true)));
        // A root with the same name but another key gives an invalid-chain code here, whereas
        // CAdESTest reports an untrusted root for the same setup.
        assertEquals(AdESException.ecBuilderPKIXInvalidChain, code(untrusted));
    }

    /**
     * Null means validation passed; any exception other than AdESException escapes to the test.
     */
    static Integer code(TSPTimeStampValidationProcessImpl process) {
        try {
            new TSPTimeStampValidatorImpl().validate(process);
            return null;
        } catch (AdESException e) {
            return e.getErrorCode();
        }
    }

    @Test
    public void aFailedCallIsAnOnlineCallFailure() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            // Status 500 with length -1 sends no body, and then the exchange is closed.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String answering = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        String unreachable;
        // The socket closes when this block ends, leaving a port that nothing in this test listens
        // on.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            unreachable = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        try {
            for (String url : new String[] { answering, unreachable }) {
                try {
                    // Each URL must fail inside retrieve() with an AdESException; returning
                    // normally fails the test.
                    new TSPTimeStampClient(url).retrieve(url, new TSPData(new byte[1]));
                    fail("failed call accepted");
                } catch (AdESException e) {
                    assertEquals(AdESException.ecOnlineCallFailed, e.getErrorCode());
                }
            }
        } finally {
            // Stops the answering server even if an assertion fails.
            failing.stop(0);
        }
    }
}
