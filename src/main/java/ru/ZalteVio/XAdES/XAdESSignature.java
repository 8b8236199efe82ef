/*
 * Produces an enveloped XAdES-BES signature with Apache Santuario. Loading the class registers the
 * GOST digest URIs with JCEMapper and the three GOST signature URIs with SignatureAlgorithm. An
 * instance must be used in order: addSigner stores the key, certificate, methods and Ids, and open
 * stores the output stream. update then builds the ds:Signature inside the given element and signs
 * it; the signature has one reference per data object URI, a reference to the SignedProperties
 * built by qualifyingProperties, and the certificate in KeyInfo. Finally, close serializes the
 * whole owner document to that stream.
 */
package ru.ZalteVio.XAdES;

import java.io.OutputStream;
import java.security.Key;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xml.security.Init;
import org.apache.xml.security.algorithms.JCEMapper;
import org.apache.xml.security.algorithms.SignatureAlgorithm;
import org.apache.xml.security.algorithms.SignatureAlgorithmSpi;
import org.apache.xml.security.signature.ObjectContainer;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.signature.XMLSignatureException;
import org.apache.xml.security.transforms.Transforms;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ru.ZalteVio.JCPxml.utility.DocumentIdResolver;
import ru.ZalteVio.XAdES.transform.Transform;

/**
 * An enveloped XAdES-BES signature of an element, made with Apache Santuario's DOM signature
 * API: the references of the data objects, a reference to the signed properties (signing time,
 * signing certificate), and the certificate in the key info. The GOST URIs are served by JCSP.
 */
public class XAdESSignature {

    public static final String XADES_NS = "http://uri.etsi.org/01903/v1.3.2#";
    private static final String DSIG_NS = "http://www.w3.org/2000/09/xmldsig#";
    /**
     * The prefix shared by every GOST digest and signature URI this class registers.
     */
    private static final String URN = "urn:ietf:params:xml:ns:cpxmlsec:algorithms:";
    private static final String PROVIDER = "JCSP";

    static {
        // Santuario is initialized before its registries are given entries.
        Init.init();
        String[][] digests = { { URN + "gostr3411", "GOST3411" }, { URN + "gostr34112012-256", "GOST3411_2012_256" },
            { URN + "gostr34112012-512", "GOST3411_2012_512" } };
        for (String[] digest : digests) {
            // Maps each digest URI to its JCE name, so translateURItoJCEID(URN +
            // "gostr34112012-256") gives "GOST3411_2012_256".
            JCEMapper.register(digest[0], new JCEMapper.Algorithm("", digest[1], "MessageDigest"));
        }
        try {
            // Any registration failure stops class loading with ExceptionInInitializerError.
            SignatureAlgorithm.register(GOST2001.URI, GOST2001.class);
            SignatureAlgorithm.register(GOST2012_256.URI, GOST2012_256.class);
            SignatureAlgorithm.register(GOST2012_512.URI, GOST2012_512.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private String digestMethod;
    private String signatureMethod;
    private String signatureId;
    private String signedPropertiesId;
    private PrivateKey privateKey;
    private X509Certificate certificate;
    private OutputStream out;
    private Document document;

    /** Makes sure the GOST URIs are known, as before reading a signature. */
    public static void init() {
    }

    /**
     * @param provider the provider of the key, "JCSP"
     * @param digestMethod the digest URI
     * @param signatureMethod the signature URI
     * @param tsaUrl a time-stamp service, for the types with time stamps; null for XAdES-BES
     * @param chain the signer's certificate first
     * @param enveloping whether the data goes inside the signature; only false (enveloped) is made
     * @param signatureType XAdESType.XAdES_BES
     * @param signatureId the Id of the signature, or null for a new one
     * @param signedPropertiesId the Id of the signed properties, or null for a new one
     */
    public void addSigner(String provider, String digestMethod, String signatureMethod, String tsaUrl, PrivateKey privateKey,
            List<X509Certificate> chain, boolean enveloping, Integer signatureType, String signatureId, String signedPropertiesId)
            throws XMLSignatureException {
        // Every mode other than an enveloped XAdES-BES signature with the JCSP provider and no
        // time-stamp service is refused before any field is set.
        if (!PROVIDER.equals(provider) || tsaUrl != null || enveloping || !XAdESType.XAdES_BES.equals(signatureType)) {
            throw new XMLSignatureException("Only enveloped XAdES-BES signatures of JCSP keys are made");
        }
        this.digestMethod = digestMethod;
        this.signatureMethod = signatureMethod;
        this.privateKey = privateKey;
        // Only the first certificate of the chain is used; an empty chain throws
        // IndexOutOfBoundsException.
        this.certificate = chain.get(0);
        // A missing Id becomes "sig-" plus a random UUID, and a missing properties Id becomes
        // "props-" plus one, so each signature gets distinct Ids.
        this.signatureId = signatureId != null ? signatureId : "sig-" + UUID.randomUUID();
        this.signedPropertiesId = signedPropertiesId != null ? signedPropertiesId : "props-" + UUID.randomUUID();
    }

    /** @param out receives the signed document on close */
    public void open(OutputStream out) {
        this.out = out;
    }

    /** Signs the data objects with the signature put inside element. */
    public void update(Element element, DataObjects dataObjects) throws Exception {
        // Fails unless both addSigner and open have run.
        if (privateKey == null || out == null) {
            throw new XMLSignatureException("addSigner and open first");
        }
        // The document is kept for later use by qualifyingProperties, child and close.
        document = element.getOwnerDocument();
        // Uses an empty base URI, and SignedInfo is canonicalized with exclusive C14N without
        // comments.
        XMLSignature signature = new XMLSignature(document, "", signatureMethod, Transforms.TRANSFORM_C14N_EXCL_OMIT_COMMENTS);
        signature.getElement().setAttributeNS(null, "Id", signatureId);
        // The added resolver is offered the "#Id" URIs of the references.
        signature.addResourceResolver(new DocumentIdResolver());
        // Putting the signature inside element is what makes it enveloped.
        element.appendChild(signature.getElement());

        for (String uri : dataObjects.uris) {
            // Each reference gets a new Transforms, filled from the same shared list.
            Transforms transforms = new Transforms(document);
            for (Transform transform : dataObjects.transforms) {
                transforms.addTransform(transform.getAlgorithm());
            }
            signature.addDocument(uri, transforms, digestMethod);
        }
        ObjectContainer object = new ObjectContainer(document);
        // The properties object is appended before signing so that the reference to "#" +
        // signedPropertiesId resolves inside this signature.
        object.appendChild(qualifyingProperties());
        signature.appendObject(object);
        Transforms propertiesTransforms = new Transforms(document);
        propertiesTransforms.addTransform(Transforms.TRANSFORM_C14N_EXCL_OMIT_COMMENTS);
        // The Type URI marks this reference as the one that points to the SignedProperties.
        signature.addDocument("#" + signedPropertiesId, propertiesTransforms, digestMethod, null, "http://uri.etsi.org/01903#SignedProperties");
        signature.addKeyInfo(certificate);
        // sign computes every reference digest and then the signature value through the registered
        // GostSignatureAlgorithm.
        signature.sign(privateKey);
    }

    /**
     * Creates an element in document, with the "xades:" prefix for the XAdES namespace and "ds:"
     * for any other. It sets the text when that is non-null, appends the element to parent and
     * returns it.
     */
    private Element child(Element parent, String ns, String name, String text) {
        Element element = document.createElementNS(ns, (ns.equals(XADES_NS) ? "xades:" : "ds:") + name);
        if (text != null) {
            element.setTextContent(text);
        }
        parent.appendChild(element);
        return element;
    }

    /** QualifyingProperties with the SignedProperties of XAdES-BES. */
    private Element qualifyingProperties() throws Exception {
        Element properties = document.createElementNS(XADES_NS, "xades:QualifyingProperties");
        // Declares the xades prefix on the properties root so that the prefixed children below
        // have a declared namespace.
        properties.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xades", XADES_NS);
        // Target points back at the signature's own Id.
        properties.setAttributeNS(null, "Target", "#" + signatureId);
        Element signed = child(properties, XADES_NS, "SignedProperties", null);
        signed.setAttributeNS(null, "Id", signedPropertiesId);
        Element signatureProperties = child(signed, XADES_NS, "SignedSignatureProperties", null);
        // The signing time is the current UTC time to the second with a literal Z, and a new
        // formatter is made on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        child(signatureProperties, XADES_NS, "SigningTime", format.format(new Date()));
        Element cert = child(child(signatureProperties, XADES_NS, "SigningCertificate", null), XADES_NS, "Cert", null);
        Element digest = child(cert, XADES_NS, "CertDigest", null);
        child(digest, DSIG_NS, "DigestMethod", null).setAttributeNS(null, "Algorithm", digestMethod);
        // The certificate digest uses the same digest URI as the references; the URI is translated
        // to its JCE name and the digest is computed by JCSP.
        MessageDigest md = MessageDigest.getInstance(JCEMapper.translateURItoJCEID(digestMethod), PROVIDER);
        child(digest, DSIG_NS, "DigestValue", Base64.getEncoder().encodeToString(md.digest(certificate.getEncoded())));
        Element issuerSerial = child(cert, XADES_NS, "IssuerSerial", null);
        // getName gives the issuer in RFC 2253 form.
        child(issuerSerial, DSIG_NS, "X509IssuerName", certificate.getIssuerX500Principal().getName());
        // The serial number is written in decimal.
        child(issuerSerial, DSIG_NS, "X509SerialNumber", certificate.getSerialNumber().toString());
        return properties;
    }

    /** Writes the signed document. */
    public void close() throws Exception {
        // Throws until update has built a document.
        if (document == null) {
            throw new XMLSignatureException("Nothing signed");
        }
        // An identity transform serializes the whole owner document, not just element, to the
        // stream from open; the stream is not closed here.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(out));
    }

    /** A GOST signature URI over the JCSP signature of that name. */
    public abstract static class GostSignatureAlgorithm extends SignatureAlgorithmSpi {

        /**
         * Returned by engineGetURI; each subclass fixes its own value.
         */
        private final String uri;
        private final Signature signature;

        /**
         * Each instance makes its own JCSP Signature, so a failed lookup surfaces as
         * XMLSignatureException from the constructor.
         */
        protected GostSignatureAlgorithm(String uri, String jceName) throws XMLSignatureException {
            this.uri = uri;
            try {
                signature = Signature.getInstance(jceName, PROVIDER);
            } catch (Exception e) {
                throw new XMLSignatureException(e);
            }
        }

        @Override
        protected String engineGetURI() {
            return uri;
        }

        /**
         * Reports the JCSP Signature's own algorithm name, for example "GOST3411withGOST3410EL".
         */
        @Override
        protected String engineGetJCEAlgorithmString() {
            return signature.getAlgorithm();
        }

        @Override
        protected String engineGetJCEProviderName() {
            return PROVIDER;
        }

        @Override
        protected void engineUpdate(byte[] input) throws XMLSignatureException {
            engineUpdate(input, 0, input.length);
        }

        /**
         * A single byte goes through the array form.
         */
        @Override
        protected void engineUpdate(byte input) throws XMLSignatureException {
            engineUpdate(new byte[] { input }, 0, 1);
        }

        @Override
        protected void engineUpdate(byte[] buf, int offset, int len) throws XMLSignatureException {
            try {
                signature.update(buf, offset, len);
            } catch (Exception e) {
                throw new XMLSignatureException(e);
            }
        }

        @Override
        protected void engineInitSign(Key key) throws XMLSignatureException {
            engineInitSign(key, (SecureRandom) null);
        }

        /**
         * Hands this instance's Signature to the base class helper; the one-argument form passes a
         * null random.
         */
        @Override
        protected void engineInitSign(Key key, SecureRandom random) throws XMLSignatureException {
            engineInitSign(key, random, signature);
        }

        @Override
        protected void engineInitSign(Key key, AlgorithmParameterSpec params) throws XMLSignatureException {
            throw new XMLSignatureException("GOST signatures take no parameters");
        }

        @Override
        protected byte[] engineSign() throws XMLSignatureException {
            try {
                return signature.sign();
            } catch (Exception e) {
                throw new XMLSignatureException(e);
            }
        }

        /**
         * Verification goes through the base class helper with the same Signature, so one instance
         * either signs or verifies at any one time.
         */
        @Override
        protected void engineInitVerify(Key key) throws XMLSignatureException {
            engineInitVerify(key, signature);
        }

        @Override
        protected boolean engineVerify(byte[] value) throws XMLSignatureException {
            try {
                return signature.verify(value);
            } catch (Exception e) {
                throw new XMLSignatureException(e);
            }
        }

        @Override
        protected void engineSetParameter(AlgorithmParameterSpec params) throws XMLSignatureException {
            throw new XMLSignatureException("GOST signatures take no parameters");
        }

        /**
         * Refused because only HMAC algorithms take an output length.
         */
        @Override
        protected void engineSetHMACOutputLength(int length) throws XMLSignatureException {
            throw new XMLSignatureException("Not an HMAC");
        }
    }

    /**
     * Maps the GOST 2001 signature URI to JCSP's "GOST3411withGOST3410EL" Signature.
     */
    public static final class GOST2001 extends GostSignatureAlgorithm {
        static final String URI = URN + "gostr34102001-gostr3411";

        public GOST2001() throws XMLSignatureException {
            super(URI, "GOST3411withGOST3410EL");
        }
    }

    /**
     * Maps the 2012 256-bit signature URI to the matching JCSP Signature.
     */
    public static final class GOST2012_256 extends GostSignatureAlgorithm {
        static final String URI = URN + "gostr34102012-gostr34112012-256";

        public GOST2012_256() throws XMLSignatureException {
            super(URI, "GOST3411_2012_256withGOST3410_2012_256");
        }
    }

    /**
     * Maps the 2012 512-bit signature URI to the matching JCSP Signature.
     */
    public static final class GOST2012_512 extends GostSignatureAlgorithm {
        static final String URI = URN + "gostr34102012-gostr34112012-512";

        public GOST2012_512() throws XMLSignatureException {
            super(URI, "GOST3411_2012_512withGOST3410_2012_512");
        }
    }
}
