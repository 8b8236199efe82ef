/*
 * Tests CMS signing and reading in the CAdES classes. One signer key with a two-certificate chain
 * signs a fixed text, attached through CAdESSignature and detached through BufferedCAdESSignature.
 * The results are read back and verified against the root. The test also checks the error codes
 * for changed data, an untrusted root, non-CMS input, and signer replacement with missing streams.
 */
package ru.ZalteVio.CAdES;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformationStore;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.external.interfaces.IAdESSigner;
import ru.ZalteVio.CAdES.exception.CAdESException;
import ru.ZalteVio.JCSP.TestCerts;

public class CAdESTest {

    static final byte[] DATA = "signed content".getBytes();
    static KeyPair rootKeys, leafKeys;
    static X509Certificate root, leaf;

    @BeforeClass
    public static void setUp() throws Exception {
        rootKeys = TestCerts.keyPair();
        leafKeys = TestCerts.keyPair();
        root = TestCerts.certificate("CN=Root CA", rootKeys.getPublic(), "CN=Root CA", rootKeys.getPrivate(), true);
        // Issued under the root's name and key, so the chain runs leaf then root.
        leaf = TestCerts.certificate("CN=Signer", leafKeys.getPublic(), "CN=Root CA", rootKeys.getPrivate(), false);
    }

    /**
     * Calls must go addSigner, open, update, close; the bytes are taken from the buffer only after
     * close.
     */
    static byte[] sign(BaseCAdESSignature signature) throws Exception {
        signature.addSigner("JCSP", leafKeys.getPrivate(), leaf, Arrays.asList(leaf, root), CAdESType.CAdES_BES);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        signature.open(out);
        signature.update(DATA);
        signature.close();
        return out.toByteArray();
    }

    /**
     * Null means verification passed; other exception types propagate.
     */
    static Integer code(BaseCAdESSignature signature, Set trusted) {
        try {
            signature.verify(trusted);
            return null;
        } catch (AdESException e) {
            return e.getErrorCode();
        }
    }

    @Test
    public void attachedAndDetachedSignaturesAreMadeReadAndVerified() throws Exception {
        Set trusted = Collections.singleton(root);
        // The constructor flag picks attached or detached, as the two assertions below confirm:
        // false keeps the content and true leaves it out.
        byte[] attached = sign(new CAdESSignature(false));
        byte[] detached = sign(new BufferedCAdESSignature(true));
        assertNotNull(new CMSSignedData(attached).getSignedContent());
        assertNull(new CMSSignedData(detached).getSignedContent());

        CAdESSignature read = new CAdESSignature(attached, null, CAdESType.CAdES_BES);
        IAdESSigner signer = read.getSigners()[0];
        assertEquals(leaf, signer.getSignerCertificate());
        assertEquals(CAdESType.CAdES_BES, signer.getSignatureType());
        // Two certificates: the leaf and the root passed in addSigner.
        assertEquals(2, signer.getSignatureCertificates().size());
        assertTrue(signer.getSignatureCRLs().isEmpty());
        read.verify(trusted);
        // Detached data must be supplied separately, here as a stream with the extra flag set, and
        // below as a byte array for the buffered class.
        new CAdESSignature(new ByteArrayInputStream(detached), new ByteArrayInputStream(DATA), CAdESType.CAdES_BES, true).verify(trusted);
        new BufferedCAdESSignature(detached, DATA, CAdESType.CAdES_BES).verify(trusted);

        // Content that differs from what was signed fails the signature check itself.
        assertEquals(AdESException.ecSignatureInvalid, code(new BufferedCAdESSignature(detached, "changed".getBytes(), CAdESType.CAdES_BES), trusted));
        KeyPair other = TestCerts.keyPair();
        Set untrusted = Collections.singleton(TestCerts.certificate("CN=Root CA", other.getPublic(), "CN=Root CA", other.getPrivate(), true));
        // Same root name with another key, so the chain cannot reach a trusted root.
        assertEquals(AdESException.ecBuilderRootIsUntrusted, code(read, untrusted));
        try {
            // Parsing happens in the constructor, so bad bytes fail before verify is ever called.
            new CAdESSignature(new byte[] { 1, 2, 3 }, null, CAdESType.CAdES_BES);
            fail("not CMS accepted");
        } catch (CAdESException e) {
            assertEquals(CAdESException.ecInternal, e.getErrorCode());
        }
    }

    @Test
    public void signersAreReplacedAndMissingStreamsRefused() throws Exception {
        byte[] first = sign(new CAdESSignature(false));
        SignerInformationStore others = new CMSSignedData(sign(new CAdESSignature(false))).getSignerInfos();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the first signature with its signer infos swapped for those of a second signature
        // over the same data.
        CAdESSignature.replaceSigners(new ByteArrayInputStream(first), others, out);
        // The output's signer carries the second signature's value, which proves the swap reached
        // the encoded bytes.
        assertArrayEquals(others.getSigners().iterator().next().getSignature(),
            new CMSSignedData(out.toByteArray()).getSignerInfos().getSigners().iterator().next().getSignature());
        // The buffered variant keeps the very store it was given, not a copy.
        assertSame(others, BufferedCAdESSignature.replaceSigners(new CMSSignedData(first), others).getSignerInfos());
        try {
            // A missing input stream and a missing output stream each get their own error code.
            CAdESSignature.replaceSigners(null, others, out);
            fail("null input accepted");
        } catch (CAdESException e) {
            assertEquals(CAdESException.ecSignatureInputStreamUndefined, e.getErrorCode());
        }
        try {
            CAdESSignature.replaceSigners(new ByteArrayInputStream(first), others, null);
            fail("null output accepted");
        } catch (CAdESException e) {
            assertEquals(CAdESException.ecSignatureOutputStreamUndefined, e.getErrorCode());
        }
    }
}
