/*
 * Checks SignNative under Robolectric against a fresh fixture container in each test. It covers
 * whether construction registers working providers, whether containers import, list, match an INN
 * and delete, and whether CMS and XAdES signatures verify against the fixture root. It also checks
 * that an issuer enters the trust store only once it chains to an anchor there, and how licence
 * files, provider names and ini settings are read. setUp builds SignNative before Containers, and
 * tearDown stops the fixture's server.
 */
package ru.ZalteVio.ACSPClientApp;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;
import java.util.Collections;
import java.util.HashSet;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ini4j.Wini;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;

import ru.ZalteVio.ACSPClientApp.util.AlgorithmSelector.DefaultProviderType;
import ru.ZalteVio.ACSPClientApp.util.ContainerAdapter;
import ru.ZalteVio.CAdES.CAdESSignature;
import ru.ZalteVio.CAdES.CAdESType;
import ru.ZalteVio.JCPxml.dsig.internal.dom.DOMKeyInfoFactory;
import ru.ZalteVio.JCPxml.dsig.internal.dom.DOMXMLSignatureFactory;
import ru.ZalteVio.JCPxml.dsig.internal.dom.XMLDSigRI;
import ru.ZalteVio.JCSP.CSPConfig;
import ru.ZalteVio.JCSP.TestCerts;
import ru.ZalteVio.JCSP.support.BKSTrustStore;

@RunWith(RobolectricTestRunner.class)
public class SignNativeTest {

    Context context;
    SignNative signer;
    Containers containers;

    @Before
    public void setUp() throws Exception {
        // providers of another test's class loader give keys of other classes; a phone has no XMLDSig
        for (String name : new String[] { "JCSP", "JTLS", "RevCheck", "XMLDSig" })
            Security.removeProvider(name);
        context = RuntimeEnvironment.getApplication();
        // Must come before Containers, which signs its certificates through the JCSP provider that
        // this constructor registers.
        signer = new SignNative(context);
        containers = new Containers();
    }

    @After
    public void tearDown() {
        containers.close();
    }

    @Test
    public void constructionRegistersTheProvidersAndTheirNamesLoad() throws Exception {
        for (String name : new String[] { "JCSP", "JTLS", "RevCheck", "XMLDSig" })
            assertNotNull(name, Security.getProvider(name));
        // Loaded by name through reflection, so the test fails if the class is absent or lacks a
        // public no-argument constructor.
        Class.forName("ru.ZalteVio.JCPxml.utility.DocumentIdResolver").getConstructor().newInstance();
        assertNotNull(CSPConfig.getBksTrustStore());

        assertTrue(Security.getProvider("XMLDSig") instanceof XMLDSigRI);
        assertTrue(KeyInfoFactory.getInstance("DOM", "XMLDSig") instanceof DOMKeyInfoFactory);
        XMLSignatureFactory factory = XMLSignatureFactory.getInstance("DOM", "XMLDSig");
        assertTrue(factory instanceof DOMXMLSignatureFactory);
        Document doc = parse("<Root><Amount>100</Amount></Root>".getBytes("UTF-8"));
        // An empty URI selects the whole document, and the enveloped transform leaves the
        // Signature element itself out of the digest.
        Reference reference = factory.newReference("", factory.newDigestMethod(DigestMethod.SHA256, null),
            Collections.singletonList(factory.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
        SignedInfo info = factory.newSignedInfo(
            factory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
            factory.newSignatureMethod(SignatureMethod.RSA_SHA256, null), Collections.singletonList(reference));
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The signature is appended as a child of the root element, inside the data it signs.
        factory.newXMLSignature(info, null).sign(new DOMSignContext(pair.getPrivate(), doc.getDocumentElement()));
        // The lookup by namespace works only because parse() builds namespace-aware documents.
        DOMValidateContext validate = new DOMValidateContext(pair.getPublic(),
            doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
        assertTrue(factory.unmarshalXMLSignature(validate).validate(validate));
    }

    @Test
    public void containersAreImportedListedCheckedAndDeleted() throws Exception {
        // The alias is the name written to name.key, equal to NAME.
        assertEquals(Containers.NAME, signer.importContainer(containers.folder.getPath()));
        assertEquals(containers.certificate, signer.getCertificate());
        assertEquals(containers.certificate.getSubjectX500Principal().getName(), signer.getCertInfo().getSubjectDN());
        assertEquals("CN=Root CA", signer.getCertInfo().getIssuerDN());
        // A sibling folder with only a one-byte private.der, and no name.key or certificate, must
        // not import.
        File unnamed = new File(containers.folder.getParentFile(), "unnamed.000");
        unnamed.mkdirs();
        Files.write(new File(unnamed, "private.der").toPath(), new byte[1]);
        assertNull(signer.importContainer(unnamed.getPath()));
        // A path that does not exist must also return null instead of throwing.
        assertNull(signer.importContainer(new File(unnamed, "missing").getPath()));
        assertNull(signer.importContainer(""));

        assertEquals(Collections.singletonList(Containers.NAME), Collections.list(signer.getAliases()));
        signer.ResetCertificate();
        assertNull(signer.getCertificate());
        // With the matching INN, the container's certificate becomes current again and undoes
        // ResetCertificate.
        signer.checkAndInstallCertInStore(Containers.NAME, Containers.INN);
        assertEquals(containers.certificate, signer.getCertificate());
        try {
            // Any exception type is accepted here; only success fails the test.
            signer.checkAndInstallCertInStore(Containers.NAME, "1111111111");
            fail("certificate of another INN installed");
        } catch (Exception expected) {
        }
        signer.deleteCert(Containers.NAME);
        assertFalse(signer.getAliases().hasMoreElements());
        signer.importContainer(containers.folder.getPath());
        signer.deleteCerts();
        assertFalse(signer.getAliases().hasMoreElements());
    }

    @Test
    public void cmsSignaturesVerifyWithTheRootTrusted() throws Exception {
        signer.importContainer(containers.folder.getPath());
        byte[] data = "data to sign".getBytes();
        HashSet trusted = new HashSet(Collections.singleton(containers.root));
        // The first signature is checked with no external data, so its content is embedded; the
        // second is checked with the data supplied separately.
        new CAdESSignature(signer.CMSSignData(Containers.NAME, data, false, true, false), null, CAdESType.CAdES_BES).verify(trusted);
        new CAdESSignature(signer.CMSSignData(Containers.NAME, data, true, false, true), data, CAdESType.CAdES_BES, true).verify(trusted);
        // This overload names the key store type, the algorithm and the alias explicitly, with
        // null in the fourth place.
        byte[] bare = signer.CMSSignData("CSPKeyStore", "GOST3410_2012_256", Containers.NAME, null, data, true, false, false);
        // Only this last check also trusts the leaf certificate itself; the two checks before it
        // trust the root alone.
        trusted.add(containers.certificate);
        new CAdESSignature(bare, data, CAdESType.CAdES_BES, true).verify(trusted);
    }

    static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getElementsByTagNameNS and the lookup of signatures by
        // namespace would find nothing.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    @Test
    public void xadesSignaturesVerifyAndOnlyAnchoredIssuersAreInstalled() throws Exception {
        signer.importContainer(containers.folder.getPath());
        byte[] xml = "<Root><Document Id=\"doc1\"><Amount>100</Amount></Document></Root>".getBytes("UTF-8");
        MyXAdESBESSinger verifier = new MyXAdESBESSinger(new ContainerAdapter(context, null, false));

        Document signed = parse(signer.XAdESBESSign(Containers.NAME, xml, "Document", false));
        assertTrue(verifier.verifyDoc(signed));
        // Editing text inside the referenced Document element must break verification, which shows
        // the signature covers it.
        signed.getElementsByTagName("Amount").item(0).setTextContent("900");
        assertFalse(verifier.verifyDoc(signed));
        // This overload returns only the Signature element, not the whole signed document.
        Document signature = parse(signer.XAdESBESSign(xml, "Document", true, "CSPKeyStore", "GOST3410_2012_256", Containers.NAME, null));
        assertEquals("Signature", signature.getDocumentElement().getLocalName());

        // the root, self-signed and naming itself as its issuer's place, chains to no trusted certificate
        KeyStore trust = trustStore();
        assertNull(trust.getCertificateAlias(containers.root));

        // A separate self-signed Upper CA becomes the anchor, and it is written to the cacerts
        // file that trustStore() reads back.
        KeyPair upperKeys = TestCerts.keyPair();
        trust.setCertificateEntry("upper",
            TestCerts.certificate("CN=Upper CA", upperKeys.getPublic(), "CN=Upper CA", upperKeys.getPrivate(), true));
        try (OutputStream out = new FileOutputStream(new File(CSPConfig.getBksTrustStore(), "cacerts"))) {
            trust.store(out, BKSTrustStore.STORAGE_PASSWORD);
        }
        // Same subject and keys as before, but issued by Upper CA; because the handler reads root
        // on each request, the AIA URL now serves this version, which chains to the anchor.
        containers.root = TestCerts.certificate("CN=Root CA", containers.rootKeys.getPublic(), "CN=Upper CA",
            upperKeys.getPrivate(), true);
        signer.XAdESBESSign(Containers.NAME, xml, "Document", false);
        // The assertion sees what signing wrote to disk, not the instance changed above.
        assertNotNull(trustStore().getCertificateAlias(containers.root));
        try {
            // A node name that matches nothing in the document must make signing throw.
            signer.XAdESBESSign(Containers.NAME, xml, "Missing", false);
            fail("missing node signed");
        } catch (Exception expected) {
        }
    }

    /**
     * Reads cacerts from the BKS trust store folder with the storage password, loading a new
     * KeyStore from disk on each call.
     */
    static KeyStore trustStore() throws Exception {
        KeyStore trust = BKSTrustStore.getKeyStore();
        try (InputStream in = new FileInputStream(new File(CSPConfig.getBksTrustStore(), "cacerts"))) {
            trust.load(in, BKSTrustStore.STORAGE_PASSWORD);
        }
        return trust;
    }

    @Test
    public void licenceIsReadAndNeverAccepted() throws Exception {
        File license = new File(context.getFilesDir(), "cprocsp/license.ini");
        // Files.write creates no directories, so this relies on cprocsp existing after setUp; the
        // quotes around the value are absent from the serial number read back.
        Files.write(license.toPath(), "ProductID=\"SN-0001\"\n".getBytes());
        LicenseInfo info = signer.getLicence();
        assertEquals("SN-0001", info.getSerialNumber());
        assertFalse(info.getLicenseValid());
        assertEquals("Некорректная лицензия", info.getLicenseStatus());
        assertEquals("н/д", info.getLicenseType());
        assertFalse(signer.setLicense("SN-0001"));
    }

    @Test
    public void providerTypesAndIniSettings() throws Exception {
        assertEquals(DefaultProviderType.pt2012Long, signer.readProviderType("GOST3410_2012_512"));
        // Lower case maps the same way, so matching ignores case, at least for this name.
        assertEquals(DefaultProviderType.pt2012Short, signer.readProviderType("gost3410_2012_256"));
        assertEquals(DefaultProviderType.pt2001, signer.readProviderType("GOST3410EL"));
        File ini = new File(context.getFilesDir(), "cprocsp/etc/config.ini");
        // Returns true here, and the Parameters section then holds warning_time_sign_2001 with an
        // ll: prefix.
        assertTrue(signer.DisableWarning2001(ini.getPath()));
        assertEquals("ll:9223372036854775807", new Wini(ini).get("Parameters", "warning_time_sign_2001"));
        // A missing ini file gives false.
        assertFalse(signer.DisableWarning2001(new File(ini.getParentFile(), "none.ini").getPath()));
    }
}
