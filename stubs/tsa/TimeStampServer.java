// Stand-in for a time-stamp authority (RFC 3161): an HTTP server on 127.0.0.1 answering
// time-stamp queries with Bouncy Castle's TimeStampTokenGenerator.
// Run: java tsa.TimeStampServer <port> (a GOST R 34.10-2012 key and certificate are made).
package tsa;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

import ru.ZalteVio.JCSP.JCSP;

public final class TimeStampServer implements AutoCloseable {

    private final HttpServer server;
    private long serial = 1;

    /**
     * @param port the port on 127.0.0.1, or 0 for any free one
     * @param signatureAlgorithm Bouncy Castle's name of the signature, such as
     *     GOST3411-2012-256WITHECGOST3410-2012-256
     * @param key the TSA's key, of provider
     * @param certificate the TSA's certificate, with the critical timeStamping extended key usage
     */
    public TimeStampServer(int port, String signatureAlgorithm, PrivateKey key, X509Certificate certificate, String provider)
            throws Exception {
        TimeStampTokenGenerator tokens = new TimeStampTokenGenerator(
            new JcaSimpleSignerInfoGeneratorBuilder().setProvider(provider).build(signatureAlgorithm, key, certificate),
            new JcaDigestCalculatorProviderBuilder().build().get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1)),
            new ASN1ObjectIdentifier("1.2.643.2.2.38.4"));
        tokens.addCertificates(new JcaCertStore(Collections.singletonList(certificate)));
        TimeStampResponseGenerator responses = new TimeStampResponseGenerator(tokens, TSPAlgorithms.ALLOWED);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                byte[] reply;
                synchronized (this) {
                    TimeStampRequest request = new TimeStampRequest(exchange.getRequestBody());
                    reply = responses.generate(request, BigInteger.valueOf(serial++), new Date()).getEncoded();
                }
                exchange.getResponseHeaders().add("Content-Type", "application/timestamp-reply");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            } catch (Exception e) {
                // Any exception, such as one from a body that is not a TimeStampReq, gets HTTP 400
                // with no body and no TimeStampResp, where RFC 3161 answers bad data with a
                // rejection status and the failure info badDataFormat.
                exchange.sendResponseHeaders(400, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        Security.addProvider(new JCSP());
        KeyPair pair = KeyPairGenerator.getInstance("GOST3410_2012_256", "JCSP").generateKeyPair();
        String algorithm = "GOST3411-2012-256WITHECGOST3410-2012-256";
        X500Name name = new X500Name("CN=Test TSA");
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(name, BigInteger.ONE, new Date(),
            new Date(System.currentTimeMillis() + 365L * 86400000), name, SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
        builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
            builder.build(new JcaContentSignerBuilder(algorithm).setProvider("JCSP").build(pair.getPrivate())));
        TimeStampServer server = new TimeStampServer(Integer.parseInt(args[0]), algorithm, pair.getPrivate(), certificate, "JCSP");
        System.out.println("TSA on http://127.0.0.1:" + server.getPort() + "/, certificate:");
        System.out.println(Base64.getMimeEncoder().encodeToString(certificate.getEncoded()));
    }
}
