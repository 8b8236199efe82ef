/*
 * Builds the KeyTransRecipientInfo for one certificate holder from the content key of the envelope
 * encryptor. Each call makes a new ephemeral key pair and ukm, agrees a key encryption key with
 * the certificate's public key, and wraps the content key under it. It then packs the wrapped key
 * with the ephemeral public key and the ukm, so KeyTransRecipientDecryptor can repeat the
 * agreement from the recipient's side. The recipient is named by issuer and serial number.
 */
package ru.ZalteVio.CAdES.envelope.keytrans;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyTransRecipientInfo;
import org.bouncycastle.asn1.cms.RecipientIdentifier;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.cryptopro.Gost2814789EncryptedKey;
import org.bouncycastle.asn1.cryptopro.GostR3410KeyTransport;
import org.bouncycastle.asn1.cryptopro.GostR3410TransportParameters;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.operator.GenericKey;
import org.bouncycastle.cms.RecipientInfoGenerator;

import ru.ZalteVio.CAdES.CAdESConfig;
import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.JCP.Key.SpecKey;
import ru.ZalteVio.JCP.params.CryptParamsSpec;
import ru.ZalteVio.JCP.params.OID;

/**
 * GOST R 34.10 key transport (RFC 4490) of the content key to the owner of a certificate: an
 * ephemeral key on the certificate key's parameters, the VKO agreement with an 8-byte ukm, and
 * the SIMPLE_EXPORT wrap, sent as GostR3410-KeyTransport.
 */
public class KeyTransRecipientInfoGenerator implements RecipientInfoGenerator {

    private final X509Certificate certificate;

    public KeyTransRecipientInfoGenerator(X509Certificate certificate) {
        this.certificate = certificate;
    }

    @Override
    public RecipientInfo generate(GenericKey contentEncryptionKey) throws EnvelopedException {
        try {
            String provider = CAdESConfig.getDefaultEncryptionProvider();
            PublicKey certificateKey = certificate.getPublicKey();
            String algorithm = certificateKey.getAlgorithm();
            // The ephemeral generator is chosen from the certificate key's algorithm name: a name
            // ending in 2012_256 or 2012_512 gets the matching generator, and any other name gets
            // GOST3410DHELEPH.
            KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm.endsWith("2012_256") ? "GOST3410DHEPH_2012_256"
                : algorithm.endsWith("2012_512") ? "GOST3410DHEPH_2012_512" : "GOST3410DHELEPH", provider);
            // The ephemeral key takes the certificate key's parameters, as the agreement needs
            // both keys on the same ones; a certificate key that isn't a SpecKey fails here.
            generator.initialize(((SpecKey) certificateKey).getSpec().getParams());
            KeyPair ephemeral = generator.generateKeyPair();
            byte[] ukm = new byte[8];
            SecureRandom.getInstance("CPRandom", provider).nextBytes(ukm);

            KeyAgreement agreement = KeyAgreement.getInstance(algorithm, provider);
            // The ukm goes in as the IV parameter; the decryptor passes the ukm it reads from the
            // transport in the same way.
            agreement.init(ephemeral.getPrivate(), new IvParameterSpec(ukm));
            agreement.doPhase(certificateKey, true);
            SecretKey kek = agreement.generateSecret("GOST28147");
            // The key encryption key's own parameter set is used both for the wrap cipher and as
            // encryptionParamSet in the transport, so the decryptor unwraps with the same set.
            OID paramSet = ((SpecKey) kek).getSpec().getParams().getOID();
            Cipher wrap = Cipher.getInstance("GOST28147/SIMPLE_EXPORT/NoPadding", provider);
            wrap.init(Cipher.WRAP_MODE, kek, CryptParamsSpec.getInstance(paramSet));
            // The content key must be a SecretKey inside the GenericKey, as
            // EnvelopeOutputEncryptor's is.
            byte[] wrapped = wrap.wrap((SecretKey) contentEncryptionKey.getRepresentation());

            // The wrapped output is split: the first 32 bytes are the encrypted key and bytes 32
            // to 35 the 4-byte MAC, so a 36-byte result gives 32 and 4.
            GostR3410KeyTransport transport = new GostR3410KeyTransport(
                new Gost2814789EncryptedKey(Arrays.copyOf(wrapped, 32), Arrays.copyOfRange(wrapped, 32, 36)),
                new GostR3410TransportParameters(new ASN1ObjectIdentifier(paramSet.toString()),
                    SubjectPublicKeyInfo.getInstance(ephemeral.getPublic().getEncoded()), ukm));
            // The holder parses the encoded certificate again to get the issuer name in Bouncy
            // Castle form.
            X509CertificateHolder holder = new X509CertificateHolder(certificate.getEncoded());
            // The key encryption algorithm recorded is the certificate key's algorithm identifier,
            // whose OID the decryptor copies into the identifier it builds.
            return new RecipientInfo(new KeyTransRecipientInfo(
                new RecipientIdentifier(new IssuerAndSerialNumber(holder.getIssuer(), certificate.getSerialNumber())),
                holder.getSubjectPublicKeyInfo().getAlgorithm(), new DEROctetString(transport.getEncoded())));
        } catch (Exception e) {
            // Every failure, from provider lookup to encoding, ends as one EnvelopedException that
            // keeps its cause.
            throw new EnvelopedException("Invalid recipient", e);
        }
    }
}
