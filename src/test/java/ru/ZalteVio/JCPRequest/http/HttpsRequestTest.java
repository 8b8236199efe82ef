/*
 * Tests HttpRequest over HTTPS under Robolectric. server builds a loopback HttpsServer with a
 * fresh self-signed RSA certificate naming only the given host, and get fetches "/" from localhost
 * on a port with an optional SslConfig. The test first trusts the server through an SslConfig
 * holding a trust store. It then drops the SslConfig and adds both servers' certificates to the
 * BKS trust store that CSPConfig names, expecting the localhost server to answer and the other
 * host's certificate to be refused.
 */
package ru.ZalteVio.JCPRequest.http;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ZalteVio.JCSP.CSPConfig;
import ru.ZalteVio.JCSP.support.BKSTrustStore;

@RunWith(RobolectricTestRunner.class)
public class HttpsRequestTest {

    /** An HTTPS server on 127.0.0.1 whose RSA certificate names only host; answers "secure". */
    static HttpsServer server(String host, X509Certificate[] certificate) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // Issuer and subject are the same name, so the certificate is self-signed; validity starts
        // a minute back and lasts a day, allowing for small clock differences.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name("CN=" + host), BigInteger.TEN,
            new Date(System.currentTimeMillis() - 60000), new Date(System.currentTimeMillis() + 86400000L), new X500Name("CN=" + host), pair.getPublic());
        // The subject alternative name carries only host, so a client connecting to localhost
        // matches only the server built for "localhost".
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, host)));
        certificate[0] = new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // Loading with null input creates an empty in-memory store.
        keys.load(null, null);
        keys.setKeyEntry("server", pair.getPrivate(), "pw".toCharArray(), certificate);
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, "pw".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source leave the defaults; the server needs only
        // its own key.
        context.init(managers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("secure".getBytes());
            }
        });
        server.start();
        return server;
    }

    static String get(int port, SslConfig config) throws Exception {
        // The URL always names localhost, so host name checking compares against "localhost"
        // whichever server listens on port.
        HttpRequest request = new HttpRequest(new URL("https://localhost:" + port + "/"), true);
        if (config != null)
            request.setSslConfig(config);
        try {
            request.submit("GET", null, null);
            return new String(request.getBody());
        } finally {
            request.shutdown();
        }
    }

    @Test
    public void httpsTrustsTheStoresAndChecksTheHostName() throws Exception {
        // The JTLS provider is added only if absent, and CSPConfig.init is expected to return 0
        // before any request.
        if (Security.getProvider("JTLS") == null)
            Security.addProvider(new ru.ZalteVio.ssl.android.Provider());
        assertEquals(0, CSPConfig.init(RuntimeEnvironment.getApplication()));
        X509Certificate[] good = new X509Certificate[1], other = new X509Certificate[1];
        HttpsServer local = server("localhost", good), wrong = server("other.example", other);
        try {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("server", good[0]);
            KeyStore client = KeyStore.getInstance("PKCS12");
            client.load(null, null);
            // The client key store is empty with an empty password, so no client certificate is
            // offered; the trust store holds only the localhost server's certificate.
            assertEquals("secure", get(local.getAddress().getPort(), new SslConfig(client, "", trust)));

            // without an SslConfig the CSP's BKS trust store decides
            File cacerts = new File(CSPConfig.getBksTrustStore(), "cacerts");
            // The existing cacerts file is loaded, extended with both certificates and stored
            // back, so the requests without an SslConfig trust both servers' certificates.
            KeyStore bks = BKSTrustStore.getKeyStore();
            try (InputStream in = new FileInputStream(cacerts)) {
                bks.load(in, BKSTrustStore.STORAGE_PASSWORD);
            }
            bks.setCertificateEntry("local", good[0]);
            bks.setCertificateEntry("other", other[0]);
            try (OutputStream out = new FileOutputStream(cacerts)) {
                bks.store(out, BKSTrustStore.STORAGE_PASSWORD);
            }
            assertEquals("secure", get(local.getAddress().getPort(), null));
            try {
                get(wrong.getAddress().getPort(), null);
                fail("certificate of another host accepted");
            } catch (SSLException expected) {
            }
        } finally {
            // Both servers stop in finally, so a failed assertion does not leave them listening.
            local.stop(0);
            wrong.stop(0);
        }
    }
}
