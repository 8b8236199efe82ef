/*
 * Test helper that makes JCSP GOST 2012-256 key pairs and X.509 certificates, built with Bouncy
 * Castle but signed through JCSP. install must run before any keys or certificates are made, and
 * keyPair calls it itself.
 */
package ru.ZalteVio.JCSP;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/** GOST 2012-256 keys of JCSP and certificates for them, made with Bouncy Castle. */
public final class TestCerts {

    /**
     * Bouncy Castle's name for GOST 2012-256 signatures. The content signer resolves it against
     * JCSP, and tests also pass it to Signature.getInstance.
     */
    public static final String SIGNATURE = "GOST3411-2012-256WITHECGOST3410-2012-256";

    /**
     * Starts at the load time in milliseconds and grows by one for each certificate, so
     * certificates in one run get distinct serials.
     */
    private static long serial = System.currentTimeMillis();

    /**
     * Puts this class loader's JCSP first, so that certificates give JCSP public keys (a
     * Robolectric test loads the project's classes again).
     */
    public static void install() {
        // Replaces JCSP when it is missing or was loaded by another class loader, which shows as a
        // different Class object. removeProvider does nothing when no JCSP is installed.
        if (Security.getProvider("JCSP") == null || Security.getProvider("JCSP").getClass() != JCSP.class) {
            Security.removeProvider("JCSP");
            Security.insertProviderAt(new JCSP(), 1);
        }
    }

    public static KeyPair keyPair() throws Exception {
        install();
        return KeyPairGenerator.getInstance("GOST3410_2012_256", "JCSP").generateKeyPair();
    }

    /** A certificate of subject for key, issued by issuer and signed with issuerKey. */
    public static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey issuerKey, boolean ca)
            throws Exception {
        // The validity period runs from one hour before now (3600000 ms) to one day after
        // (86400000 ms).
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(serial++),
            new Date(System.currentTimeMillis() - 3600000), new Date(System.currentTimeMillis() + 86400000L),
            new X500Name(subject), SubjectPublicKeyInfo.getInstance(key.getEncoded()));
        if (ca)
            builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        byte[] der = builder.build(new JcaContentSignerBuilder(SIGNATURE).setProvider("JCSP").build(issuerKey)).getEncoded();
        // Reparsing the DER through CertificateFactory gives a platform X509Certificate rather
        // than Bouncy Castle's certificate holder.
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }
}
