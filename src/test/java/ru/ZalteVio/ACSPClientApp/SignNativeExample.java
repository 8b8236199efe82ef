/*
 * Walks through SignNative the way the app's managed code calls it: it imports the fixture
 * container, prints its certificate names and licence state, then makes a CMS signature and a
 * XAdES-BES document and prints their sizes and whether each verifies against the fixture root. It
 * only prints, so a failed verification shows up as false rather than failing the test.
 */
package ru.ZalteVio.ACSPClientApp;

import java.io.ByteArrayInputStream;
import java.security.Security;
import java.util.Collections;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ZalteVio.ACSPClientApp.util.ContainerAdapter;
import ru.ZalteVio.CAdES.CAdESSignature;
import ru.ZalteVio.CAdES.CAdESType;

/**
 * The signing client as the app's managed code uses it, in the Android host (Robolectric):
 * mvn -q test -Dtest=SignNativeExample
 */
@RunWith(RobolectricTestRunner.class)
public class SignNativeExample {

    @Test
    public void run() throws Exception {
        // Security.removeProvider ignores names that are not installed, so this works whether or
        // not an earlier test installed them; SignNative then registers its own.
        for (String name : new String[] { "JCSP", "JTLS", "RevCheck", "XMLDSig" })
            Security.removeProvider(name);
        SignNative signer = new SignNative(RuntimeEnvironment.getApplication());
        // Created after SignNative, because the fixture signs its certificates with the providers
        // SignNative registers.
        Containers containers = new Containers();
        try {
            String alias = signer.importContainer(containers.folder.getPath());
            System.out.println("Container: " + alias);
            System.out.println("Subject: " + signer.getCertInfo().getSubjectDN());
            System.out.println("Issuer: " + signer.getCertInfo().getIssuerDN());
            LicenseInfo licence = signer.getLicence();
            System.out.println("Licence: " + licence.getLicenseStatus() + ", valid: " + licence.getLicenseValid());

            byte[] data = "Example document".getBytes("UTF-8");
            byte[] cms = signer.CMSSignData(alias, data, false, true, true);
            boolean cmsValid;
            try {
                // Null detached content means the signed data must be inside the CMS; verify
                // throws if the signature or the chain to the root fails.
                new CAdESSignature(cms, null, CAdESType.CAdES_BES).verify(new HashSet(Collections.singleton(containers.root)));
                cmsValid = true;
            } catch (Exception e) {
                cmsValid = false;
            }
            System.out.println("CMS signature: " + cms.length + " bytes, verifies: " + cmsValid);

            byte[] xml = "<Root><Document Id=\"doc1\">Example</Document></Root>".getBytes("UTF-8");
            byte[] xades = signer.XAdESBESSign(alias, xml, "Document", false);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness lets the verifier find the signature elements by their
            // namespace.
            factory.setNamespaceAware(true);
            boolean xadesValid = new MyXAdESBESSinger(new ContainerAdapter(RuntimeEnvironment.getApplication(), null, false))
                .verifyDoc(factory.newDocumentBuilder().parse(new ByteArrayInputStream(xades)));
            System.out.println("XAdES-BES document: " + xades.length + " bytes, verifies: " + xadesValid);
        } finally {
            // Stops the root's HTTP server even if a step above throws.
            containers.close();
        }
    }
}
