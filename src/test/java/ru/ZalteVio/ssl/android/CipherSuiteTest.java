/*
 * Checks the CipherSuite table and its per-suite operations: lookup by code and by name, the
 * enabled and primary lists, ephemeral keys, certificate-verify signatures, fixed DH matching and
 * finished labels. It also checks what CertificateChainInfo hands out. Keys and certificates come
 * from TestCerts, whose keyPair installs JCSP first.
 */
package ru.ZalteVio.ssl.android;

import static org.junit.Assert.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ru.ZalteVio.JCP.Key.SpecKey;
import ru.ZalteVio.JCP.pref.JCPPref;
import ru.ZalteVio.JCSP.TestCerts;
import ru.ZalteVio.ssl.android.util.TLSSettings;

public class CipherSuiteTest {

    /**
     * Turns suites into their toString names so that lists can be compared as strings.
     */
    static List<String> names(java.util.Collection suites) {
        List<String> names = new ArrayList<>();
        for (Object suite : suites)
            names.add(suite.toString());
        return names;
    }

    @Test
    public void suitesAreFoundByCodeAndByEnabledName() {
        assertEquals("TLS_CIPHER_2012", CipherSuite.lookupByCode(0xC1, 0x02).toString());
        // An unknown code gets a new object on every call, and its name shows the second byte
        // masked to eight bits, so -1 prints as 0xff.
        assertEquals("Unknown 0x12:0xff", CipherSuite.lookupByCode(0x12, -1).toString());
        assertNotSame(CipherSuite.lookupByCode(0x12, 0xff), CipherSuite.lookupByCode(0x12, 0xff));
        assertEquals("Unknown 0x0:0xff", CipherSuite.EMPTY_RENEGOTIATION_SUITE.toString());
        assertSame(CipherSuite.lookupByCode(0, 0x81), CipherSuite.lookupByName("TLS_CIPHER_2001"));
        assertTrue(CipherSuite.lookupByName("SSL3_CK_GVO_KB2").isEnabledFor(false));
        // SSL3_CK_GVO, an unknown name and null are all refused by name with
        // IllegalArgumentException, and getSsl3GvoSuite also refuses that disabled suite.
        for (String refused : new String[] { "SSL3_CK_GVO", "TLS_OTHER", null }) {
            try {
                CipherSuite.lookupByName(refused);
                fail(refused + " accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            CipherSuite.getSsl3GvoSuite();
            fail("disabled suite given");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(Arrays.asList("TLS_CIPHER_2012", "TLS_CIPHER_2001"), names(CipherSuite.listSuites(true)));
        // The secondary list is reversed and then sorted, so the expected order comes from the
        // suites' own ordering, not from listSuites. It still holds SSL3_CK_GVO even though
        // lookupByName refuses that name.
        List secondary = new ArrayList(CipherSuite.listSuites(false));
        Collections.reverse(secondary);
        Collections.sort(secondary);
        assertEquals(Arrays.asList("SSL3_CK_GVO_KB2", "SSL3_CK_GVO"), names(secondary));
        assertTrue(CipherSuite.lookupByName("TLS_CIPHER_2012").isPrimary());
    }

    @Test
    public void keysSignaturesAndFinishedOfAGostCertificate() throws Exception {
        KeyPair pair = TestCerts.keyPair();
        X509Certificate cert = TestCerts.certificate("CN=server", pair.getPublic(), "CN=server", pair.getPrivate(), false);
        CipherSuite suite = CipherSuite.lookupByName("TLS_CIPHER_2012");

        // The generator built from the certificate must give keys with the certificate key's
        // parameter OID.
        KeyPairGenerator ephemeral = suite.createEphemeralKeyGenerator(cert);
        assertEquals(((SpecKey) cert.getPublicKey()).getSpec().getParams().getOID(),
            ((SpecKey) ephemeral.generateKeyPair().getPublic()).getSpec().getParams().getOID());
        assertTrue(suite.hasPublicKeyOid(cert, "GOST3410_2012_256"));
        assertFalse(suite.hasPublicKeyOid(cert, "GOST3410EL"));

        MessageDigest handshake = MessageDigest.getInstance("GOST3411_2012_256", "JCSP");
        handshake.update("client hello".getBytes());
        // The signature covers the handshake digested so far. Each check gets its own clone, so
        // both start from the same bytes, and once more handshake data is added the check must
        // fail.
        byte[] verify = suite.createCertificateVerify(handshake, pair.getPrivate(), null);
        assertTrue(suite.verifySignature(handshake, cert.getPublicKey(), verify.clone()));
        handshake.update("server hello".getBytes());
        assertFalse(suite.verifySignature(handshake, cert.getPublicKey(), verify.clone()));

        JCPPref settings = new JCPPref(TLSSettings.class);
        // Fixed DH matching is off until TLS_CLIENT_FIXED_DH is set to true. The finally block
        // sets it back to false so later tests see it off.
        assertFalse(suite.isFixedDhMatch(cert, cert));
        settings.put(TLSSettings.TLS_CLIENT_FIXED_DH, "true");
        try {
            assertTrue(suite.isFixedDhMatch(cert, cert));
        } finally {
            settings.put(TLSSettings.TLS_CLIENT_FIXED_DH, "false");
        }

        byte[] hash = { 1, 2, 3 };
        // The lambda returns its label, so the result shows which label computeFinished picks:
        // sender 1 is the client, 2 is the server, and any other value throws.
        assertEquals("client finished", new String(suite.computeFinished(hash, 1, (label, h) -> label)));
        assertEquals("server finished", new String(suite.computeFinished(hash, 2, (label, h) -> label)));
        try {
            suite.computeFinished(hash, 3, (label, h) -> label);
            fail("sender 3 accepted");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void certificateChainInfoGivesACopyAndBuildsTheIssuersOnce() throws Exception {
        KeyPair pair = TestCerts.keyPair();
        X509Certificate cert = TestCerts.certificate("CN=leaf", pair.getPublic(), "CN=issuer", pair.getPrivate(), false);
        PrivateKey key = pair.getPrivate();
        CertificateChainInfo info = new CertificateChainInfo(key, new X509Certificate[] { cert });
        // Overwriting slot 0 of the returned array leaves the stored chain intact, so
        // getCertificates hands out a copy. getIssuers returns one set object on every call.
        info.getCertificates()[0] = null;
        assertSame(cert, info.getCertificates()[0]);
        assertSame(info.getIssuers(), info.getIssuers());
        assertEquals(Collections.singleton(cert.getIssuerX500Principal()), info.getIssuers());
    }
}
