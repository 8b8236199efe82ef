/*
 * Two uses that share only the detached flag. For reading, initSignature wraps each
 * SignerInformation of a SignedDataHolder in a CAdESSigner, for getSigners and verify. For making,
 * addSigner queues signers, open builds a Bouncy Castle streaming SignedData generator from them,
 * update feeds the content and close finishes the output. Calls must run addSigner, then open,
 * then update any number of times, then close; update or close before open fail with
 * ecSignatureGeneratorUndefined. Each new signer gets a signing-certificate-v2 attribute naming
 * its certificate.
 */
package ru.ZalteVio.CAdES;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.ess.ESSCertIDv2;
import org.bouncycastle.asn1.ess.SigningCertificateV2;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSSignedDataStreamGenerator;
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.external.interfaces.IAdESSigner;
import ru.ZalteVio.AdES.external.interfaces.IAdESSignature;
import ru.ZalteVio.CAdES.exception.CAdESException;
import ru.ZalteVio.CAdES.tools.verifier.GostDigestCalculatorProvider;

/**
 * A CAdES signature: read from a CMS SignedData with its signers, or made with addSigner,
 * open, update and close.
 */
public abstract class BaseCAdESSignature implements IAdESSignature {

    /**
     * Filled only by initSignature; a signature being made has none, so verify on it fails.
     */
    private final List<CAdESSigner> signers = new ArrayList<>();
    /**
     * Each entry holds provider, key, certificate and certificate list in that order, read back by
     * index in open.
     */
    private final List<Object[]> newSigners = new ArrayList<>();
    private boolean detached;
    /**
     * Set by open; the content stream that update writes into.
     */
    private OutputStream signatureStream;

    /**
     * @param signedData the signature to read, or null for a new one
     * @param digestProvider the digests of the signature read, or null
     * @param detached whether the content is apart from the signature
     * @param data the content given apart, or null
     * @param signatureType the type the signature is read as
     * @param hashOnly for hash-only signatures of the long types; not used by CAdES-BES
     * @param checkHashOnly for hash-only signatures of the long types; not used by CAdES-BES
     */
    protected void initSignature(SignedDataHolder signedData, DigestCalculatorProvider digestProvider, boolean detached,
            InputStream data, Integer signatureType, boolean hashOnly, boolean checkHashOnly) throws CAdESException {
        // Stored before the null check, so a new signature also gets the flag that open uses.
        this.detached = detached;
        if (signedData == null) {
            return;
        }
        try {
            for (Object info : signedData.getSignerInfos().getSigners()) {
                // All signers share the certificates and CRLs of the same SignedData.
                signers.add(new CAdESSigner((SignerInformation) info, signedData.getCertificates(), signedData.getCRLs(), signatureType));
            }
        } catch (Exception e) {
            // Any failure while wrapping is reported as ecInternal, and the signers added before
            // it stay in the list.
            throw new CAdESException(e, CAdESException.ecInternal);
        }
    }

    /** @return the signers of a signature read */
    public IAdESSigner[] getSigners() {
        // A fresh array on each call; empty for a signature being made.
        return signers.toArray(new IAdESSigner[0]);
    }

    /**
     * Adds a signer to a new signature.
     *
     * @param provider the provider of the key's signature and digests
     * @param privateKey a GOST R 34.10 key
     * @param signerCertificate the key's certificate, which the signed attributes name
     * @param certificates the certificates that go into the signature, possibly none
     * @param signatureType CAdESType.CAdES_BES
     */
    public void addSigner(String provider, PrivateKey privateKey, X509Certificate signerCertificate,
            List<X509Certificate> certificates, Integer signatureType) throws CAdESException {
        // The type is checked at once, while the key algorithm is checked only in open.
        if (!CAdESType.CAdES_BES.equals(signatureType)) {
            throw new CAdESException(CAdESException.ecSignatureUnsupported);
        }
        if (signerCertificate == null) {
            throw new CAdESException(CAdESException.ecSignerCertificateIsNull);
        }
        // Nothing is copied; the caller's list is read when open runs.
        newSigners.add(new Object[] { provider, privateKey, signerCertificate, certificates });
    }

    /** Bouncy Castle's signature and digest names of a GOST key. */
    private static String[] algorithms(PrivateKey key) throws CAdESException {
        // Example: a key whose algorithm is "GOST3410_2012_256" gives the 2012 256-bit signature
        // name and its digest OID; any other name fails with ecSignatureUnsupported when open
        // runs.
        switch (key.getAlgorithm()) {
            case "GOST3410EL":
                return new String[] { "GOST3411WITHECGOST3410", "1.2.643.2.2.9" };
            case "GOST3410_2012_256":
                return new String[] { "GOST3411-2012-256WITHECGOST3410-2012-256", "1.2.643.7.1.1.2.2" };
            case "GOST3410_2012_512":
                return new String[] { "GOST3411-2012-512WITHECGOST3410-2012-512", "1.2.643.7.1.1.2.3" };
            default:
                throw new CAdESException(CAdESException.ecSignatureUnsupported);
        }
    }

    /** The signing-certificate-v2 attribute of CAdES-BES. */
    private static Attribute signingCertificate(X509Certificate certificate, String digestOid, String provider) throws Exception {
        // Hashes the DER encoding of the certificate with the digest that goes with the key,
        // through the same provider.
        byte[] hash = MessageDigest.getInstance(digestOid, provider).digest(certificate.getEncoded());
        // Issuer name and serial number identify the certificate beside its hash.
        IssuerSerial issuerSerial = new IssuerSerial(new GeneralNames(new GeneralName(
            X500Name.getInstance(certificate.getIssuerX500Principal().getEncoded()))), certificate.getSerialNumber());
        ESSCertIDv2 id = new ESSCertIDv2(new AlgorithmIdentifier(new ASN1ObjectIdentifier(digestOid)), hash, issuerSerial);
        // The attribute value is a set holding one SigningCertificateV2.
        return new Attribute(PKCSObjectIdentifiers.id_aa_signingCertificateV2, new DERSet(new SigningCertificateV2(id)));
    }

    @Override
    public void open(OutputStream out) throws CAdESException {
        if (out == null) {
            throw new CAdESException(CAdESException.ecSignatureOutputStreamUndefined);
        }
        // Without a queued signer the output would carry no signer, so open refuses.
        if (newSigners.isEmpty()) {
            throw new CAdESException(CAdESException.ecSignatureGeneratorUndefined);
        }
        try {
            CMSSignedDataStreamGenerator generator = new CMSSignedDataStreamGenerator();
            for (Object[] signer : newSigners) {
                String provider = (String) signer[0];
                PrivateKey key = (PrivateKey) signer[1];
                X509Certificate certificate = (X509Certificate) signer[2];
                // Resolved per signer, so signers whose keys are of different GOST kinds can share
                // one signature.
                String[] algorithms = algorithms(key);
                ASN1EncodableVector attributes = new ASN1EncodableVector();
                attributes.add(signingCertificate(certificate, algorithms[1], provider));
                // The table only seeds the signed attributes; the default generator adds its own,
                // such as content type and message digest, beside the signing certificate.
                generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new GostDigestCalculatorProvider(null, provider, detached))
                    .setSignedAttributeGenerator(new DefaultSignedAttributeTableGenerator(new AttributeTable(attributes)))
                    .build(new JcaContentSignerBuilder(algorithms[0]).setProvider(provider).build(key), certificate));
                generator.addCertificates(new JcaCertStore((List<X509Certificate>) signer[3]));
            }
            // When detached is false the content is encapsulated in the output; when it is true
            // only its digest is signed.
            signatureStream = generator.open(out, !detached);
        } catch (CAdESException e) {
            // Rethrown as it is, so an unsupported key keeps ecSignatureUnsupported instead of the
            // generic opening code.
            throw e;
        } catch (Exception e) {
            throw new CAdESException(e, CAdESException.ecOpeningOutputContextFailed);
        }
    }

    public void update(byte[] data) throws CAdESException {
        // Writes the whole array; a null array throws NullPointerException.
        update(data, 0, data.length);
    }

    public void update(byte[] data, int offset, int length) throws CAdESException {
        if (signatureStream == null) {
            throw new CAdESException(CAdESException.ecSignatureGeneratorUndefined);
        }
        try {
            // The bytes go to the digest calculators and, when encapsulated, into the output.
            signatureStream.write(data, offset, length);
        } catch (IOException e) {
            throw new CAdESException(e, CAdESException.ecSignatureFailed);
        }
    }

    @Override
    public void close() throws CAdESException {
        if (signatureStream == null) {
            throw new CAdESException(CAdESException.ecSignatureGeneratorUndefined);
        }
        try {
            // Closing writes the signer infos, so the output holds a complete signature only after
            // this.
            signatureStream.close();
        } catch (IOException e) {
            throw new CAdESException(e, CAdESException.ecClosingOutputContextFailed);
        }
    }

    @Override
    public void verify(Set trustedCerts) throws AdESException {
        // No CRLs are passed.
        verify(trustedCerts, null);
    }

    /** Verifies every signer; a signature without one fails with ecSignatureSignerIsNull. */
    @Override
    public void verify(Set trustedCerts, Set trustedCRLs) throws AdESException {
        if (signers.isEmpty()) {
            throw new AdESException("No signer", AdESException.ecSignatureSignerIsNull);
        }
        for (CAdESSigner signer : signers) {
            // Stops at the first signer that fails, and later signers are not checked.
            signer.verify(trustedCerts, trustedCRLs);
        }
    }
}
