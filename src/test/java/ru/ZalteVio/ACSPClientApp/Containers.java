/*
 * Builds what the signing tests import and trust: a root, a GOST key with a certificate from that
 * root, and a folder of the container's files. The constructor needs the JCSP provider already
 * registered, since issue() signs through it. close() must follow to stop the server.
 */
package ru.ZalteVio.ACSPClientApp;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jcajce.spec.GOST3410ParameterSpec;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import ru.ZalteVio.JCSP.Key.GostKeyFactory;
import ru.ZalteVio.JCSP.TestCerts;

/**
 * A key container in the stand-in's format (README), and the root that issued its certificate,
 * published on a local HTTP server at the address of the AIA of both (a self-signed root that names
 * itself as its issuer's place).
 */
final class Containers {

    /**
     * Written into name.key, and importContainer is expected to return it as the alias.
     */
    static final String NAME = "Контейнер подписи";
    /**
     * Carried in the subject under its own OID, so an INN check can match or reject the
     * certificate.
     */
    static final String INN = "7701234567";

    KeyPair rootKeys;
    /**
     * Not final: the handler reads root on every request, so reassigning it changes what /root.crt
     * serves.
     */
    X509Certificate root, certificate;
    File folder;
    HttpServer server;

    Containers() throws Exception {
        rootKeys = TestCerts.keyPair();
        // Port 0 takes any free loopback port and backlog 0 the system default; issue() reads the
        // chosen port for the AIA URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/root.crt", exchange -> {
            byte[] der;
            try {
                // A request that arrives before root is assigned throws NullPointerException here,
                // and it is rethrown as IOException.
                der = root.getEncoded();
            } catch (Exception e) {
                throw new java.io.IOException(e);
            }
            exchange.sendResponseHeaders(200, der.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(der);
            }
        });
        // Started before any certificate exists, because issuing needs only the port and the
        // handler reads root lazily.
        server.start();
        root = issue(new X500Name("CN=Root CA"), rootKeys.getPublic(), BigInteger.valueOf(4241), true);

        KeyPairGenerator generator = KeyPairGenerator.getInstance("ECGOST3410-2012", GostKeyFactory.BC);
        generator.initialize(new GOST3410ParameterSpec("Tc26-Gost-3410-12-256-paramSetA"));
        KeyPair keys = generator.generateKeyPair();
        X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, "Иванов Иван")
            .addRDN(new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.643.3.131.1.1"), INN).build();
        certificate = issue(subject, keys.getPublic(), BigInteger.valueOf(4242), false);

        folder = new File(Files.createTempDirectory("import").toFile(), "cont.000");
        folder.mkdirs();
        // Windows-1251 stores each of the 17 characters in one byte, so name.key holds 4 zero
        // bytes and then 17 name bytes, 21 in all.
        byte[] name = NAME.getBytes("windows-1251");
        byte[] nameKey = new byte[4 + name.length];
        System.arraycopy(name, 0, nameKey, 4, name.length);
        Files.write(new File(folder, "name.key").toPath(), nameKey);
        Files.write(new File(folder, "private.der").toPath(), keys.getPrivate().getEncoded());
        Files.write(new File(folder, "certificate.der").toPath(), certificate.getEncoded());
    }

    /** A certificate issued by the root (the root itself too), whose AIA is the root's address. */
    private X509Certificate issue(X500Name subject, PublicKey key, BigInteger serial, boolean ca) throws Exception {
        // The issuer is always CN=Root CA and the signature always comes from rootKeys, so the
        // root is self-signed and the leaf chains to it; validity runs from one hour ago (3600000
        // ms) to one day ahead (86400000 ms).
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(new X500Name("CN=Root CA"), serial,
            new Date(System.currentTimeMillis() - 3600000), new Date(System.currentTimeMillis() + 86400000L), subject,
            SubjectPublicKeyInfo.getInstance(key.getEncoded()));
        // Only the root gets basic constraints, marked critical with CA set; the leaf has none.
        if (ca)
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        builder.addExtension(Extension.authorityInfoAccess, false, new AuthorityInformationAccess(new AccessDescription(
            AccessDescription.id_ad_caIssuers, new GeneralName(GeneralName.uniformResourceIdentifier,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/root.crt"))));
        return new JcaX509CertificateConverter().getCertificate(
            builder.build(new JcaContentSignerBuilder(TestCerts.SIGNATURE).setProvider("JCSP").build(rootKeys.getPrivate())));
    }

    void close() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }
}
