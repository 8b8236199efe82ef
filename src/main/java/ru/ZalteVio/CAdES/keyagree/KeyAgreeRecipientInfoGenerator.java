/*
 * Builds a CMS key-agreement RecipientInfo for the holder of one certificate. It generates an
 * ephemeral GOST key pair on the certificate key's parameters. It agrees a GOST28147
 * key-encryption key with the certificate's public key, using an 8-byte random UKM. It wraps the
 * content-encryption key under that key. It then packs the ephemeral public key, the UKM, the
 * nested algorithm identifiers and the wrapped key into Bouncy Castle ASN.1 structures. generate
 * does all of this, calling randomBytes for the UKM, and the constructor's certificate is the only
 * state it reads.
 */
package ru.ZalteVio.CAdES.keyagree;

import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.KeyAgreeRecipientIdentifier;
import org.bouncycastle.asn1.cms.KeyAgreeRecipientInfo;
import org.bouncycastle.asn1.cms.OriginatorIdentifierOrKey;
import org.bouncycastle.asn1.cms.OriginatorPublicKey;
import org.bouncycastle.asn1.cms.RecipientEncryptedKey;
import org.bouncycastle.asn1.cms.RecipientInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.RecipientInfoGenerator;
import org.bouncycastle.operator.GenericKey;

import ru.ZalteVio.CAdES.CAdESConfig;
import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.CAdES.enveloped.ProviderSelectable;
import ru.ZalteVio.JCP.ASN.Gost28147_89_EncryptionSyntax.Gost28147_89_ParamSet;
import ru.ZalteVio.JCP.ASN.GostR3410_EncryptionSyntax.Gost28147_89_KeyWrapParameters;
import ru.ZalteVio.JCP.ASN.GostR3410_EncryptionSyntax._GostR3410_EncryptionSyntaxValues;
import ru.ZalteVio.JCP.Key.SpecKey;
import ru.ZalteVio.JCP.params.CryptParamsSpec;
import ru.ZalteVio.JCP.params.OID;

/**
 * Генератор для загрузки получателей, которые получат зашифрованное сообщение.
 *
 */
public final class KeyAgreeRecipientInfoGenerator implements
		RecipientInfoGenerator, ProviderSelectable {
	/**
	 * Recipient certificate: its key algorithm name selects the generators and agreement OID, its
	 * key supplies parameters and the peer key, and its issuer and serial number identify the
	 * recipient.
	 */
	private X509Certificate certificate;

	public KeyAgreeRecipientInfoGenerator(X509Certificate certificate) {
		this.certificate = certificate;
	}

	/**
	 * Fetches a new "CPRandom" generator from the default digest/signature provider on every call
	 * and fills len bytes. A missing algorithm or provider surfaces as EnvelopedException.
	 */
	private byte[] randomBytes(int len) throws EnvelopedException {
		SecureRandom random;
		try {
			random = SecureRandom.getInstance("CPRandom",
					CAdESConfig.getDefaultDigestSignatureProvider());
		} catch (NoSuchAlgorithmException e1) {
			throw new EnvelopedException("Random generator failed", e1);
		} catch (NoSuchProviderException e1) {
			throw new EnvelopedException("Random generator failed", e1);
		}
		byte[] result = new byte[len];
		random.nextBytes(result);
		return result;
	}

	@Override
	public RecipientInfo generate(GenericKey contentEncryptionKey)
			throws EnvelopedException {
		// Every exception below, including EnvelopedException from randomBytes or the certificate
		// encoding, is caught at the end and rethrown as EnvelopedException "Invalid recipient".
		try {
			String encryptionProvider = CAdESConfig.getDefaultEncryptionProvider();
			Cipher cipher = Cipher.getInstance("GOST28147/SIMPLE_EXPORT/NoPadding",
					encryptionProvider);

			String szCertificateKeyAlg = certificate.getPublicKey().getAlgorithm();
			KeyPairGenerator epkPairGenerator;
			// The ephemeral generator is chosen case-insensitively from the certificate key name.
			// "gost3410dh_2012_512" gives GOST3410DHEPH_2012_512, either 2012_256 name gives the
			// _256 variant, and any other name falls to GOST3410DHELEPH.
			if (szCertificateKeyAlg.equalsIgnoreCase("GOST3410_2012_256") ||
					(szCertificateKeyAlg.equalsIgnoreCase("GOST3410DH_2012_256"))) {
				epkPairGenerator = KeyPairGenerator.getInstance(
						"GOST3410DHEPH_2012_256", encryptionProvider);
			} else if (szCertificateKeyAlg.equalsIgnoreCase("GOST3410_2012_512") ||
					(szCertificateKeyAlg.equalsIgnoreCase("GOST3410DH_2012_512"))) {
				epkPairGenerator = KeyPairGenerator.getInstance(
						"GOST3410DHEPH_2012_512", encryptionProvider);
			} else {
				epkPairGenerator = KeyPairGenerator.getInstance(
					"GOST3410DHELEPH", encryptionProvider);
			}

			// The ephemeral pair is generated on the certificate key's own parameters, so both
			// keys use one parameter set. A public key that is not a SpecKey fails the cast here.
			epkPairGenerator.initialize(((SpecKey) certificate.getPublicKey()).
    				getSpec().getParams());
			KeyPair epkKeyPair = epkPairGenerator.generateKeyPair();
			PrivateKey epkPrivateKey = epkKeyPair.getPrivate();
			PublicKey epkPublicKeyInfo = epkKeyPair.getPublic();

			// The same 8 bytes serve as the agreement IV and are stored as ukm in the
			// KeyAgreeRecipientInfo, so the recipient can repeat the derivation.
			byte[] ukm = randomBytes(8);
			IvParameterSpec spec = new IvParameterSpec(ukm);

			// The agreement is requested under the certificate key's algorithm name exactly as
			// reported, unlike the mapped generator names above.
			KeyAgreement keyAgreement = KeyAgreement
					.getInstance(szCertificateKeyAlg,
							encryptionProvider);

			keyAgreement.init(epkPrivateKey, spec);
			// Single-phase agreement (lastPhase true) between the ephemeral private key and the
			// recipient's public key.
			keyAgreement.doPhase(certificate.getPublicKey(), true);
			// Общий ключ вырабатывается как ключ алгоритма "GOST28147"
			SecretKey ourSecretKey =  keyAgreement.generateSecret("GOST28147");

			// Create gostKeyWrapParameters
			OID oid = ((SpecKey) ourSecretKey).getSpec().getParams().getOID();
			// The agreed key's parameter-set OID goes into the key-wrap parameters and is also
			// used at cipher init as the S-box. Both sides therefore read the same set.
			Gost28147_89_ParamSet paramSet = new Gost28147_89_ParamSet(oid.value);

			// Only the parameter set is filled. The second field is passed as null.
			Gost28147_89_KeyWrapParameters params = new Gost28147_89_KeyWrapParameters(
					paramSet, null);
			// Extract ASN.1 and construct DER object
			Asn1BerEncodeBuffer asnBuf = new Asn1BerEncodeBuffer();
			params.encode(asnBuf);
			// The BER bytes are read back to move the ZalteVio ASN.1 value into a Bouncy Castle
			// primitive.
			ASN1InputStream is = new ASN1InputStream(asnBuf.getMsgCopy());
			ASN1Primitive parameters = is.readObject();
			is.close();
			asnBuf.reset();

			OID algorithm = new OID(
					_GostR3410_EncryptionSyntaxValues.id_Gost28147_89_None_KeyWrap);
			// The key-wrap identifier carries the re-parsed parameters and is later nested as the
			// parameters of the outer agreement identifier.
			AlgorithmIdentifier keyWrapAlgorithm = new AlgorithmIdentifier(
					new DERObjectIdentifier(algorithm.toString()), parameters);

			OID algoID;
			
			String keyAlg = certificate.getPublicKey().getAlgorithm();
			// The 2012 names, signature or DH, select OID_AGREEMENT_2012, as they select a 2012
			// ephemeral key above. All other names get OID_AGREEMENT_DEFAULT.
			if (keyAlg.equalsIgnoreCase("GOST3410_2012_256") || 
				keyAlg.equalsIgnoreCase("GOST3410_2012_512") ||
				keyAlg.equalsIgnoreCase("GOST3410DH_2012_256") ||
				keyAlg.equalsIgnoreCase("GOST3410DH_2012_512")) {
				algoID = OID_AGREEMENT_2012;
			} else {
				algoID = OID_AGREEMENT_DEFAULT;
			}

			// Outer identifier: the agreement OID chosen above, with the key-wrap
			// AlgorithmIdentifier as its parameters.
			AlgorithmIdentifier algId = new AlgorithmIdentifier(
					new DERObjectIdentifier(algoID.toString()), keyWrapAlgorithm);

			// Wrap key
			SecretKey contKeySealed =
				(SecretKey)contentEncryptionKey.getRepresentation();

			// В algParam передаём SBox
			OID sBox = oid;
			// The wrap cipher is keyed with the agreed secret and the same parameter-set OID as
			// the key-wrap parameters.
			cipher.init(Cipher.WRAP_MODE, ourSecretKey, CryptParamsSpec.
					getInstance(sBox));

			// The wrapped content key becomes the encryptedKey octet string of the single
			// RecipientEncryptedKey.
			byte[] wrapedBytes = cipher.wrap(contKeySealed);
			
            // инициализируем issuerAndSerialNumber
            BigInteger serialNumber = certificate.getSerialNumber();
            X509CertificateHolder holder = null;
            try {
                // The certificate is re-encoded into an X509CertificateHolder only to obtain its
                // issuer name for IssuerAndSerialNumber.
                holder = new X509CertificateHolder(certificate.getEncoded());
            } catch (IOException e1) {
                throw new EnvelopedException("Generating failed", e1);
            } catch (CertificateEncodingException e1) {
                throw new EnvelopedException("Generating failed", e1);
            }
            IssuerAndSerialNumber issuerAndSerialNumber = 
                    new IssuerAndSerialNumber(holder.getIssuer(), serialNumber);
            // инициализируем recipientEncryptedKey
            KeyAgreeRecipientIdentifier keyAgreeRecipientIdentifier = 
                    new KeyAgreeRecipientIdentifier(issuerAndSerialNumber);				
			RecipientEncryptedKey recipientEncryptedKey = 
					new RecipientEncryptedKey(keyAgreeRecipientIdentifier,
							                  new DEROctetString(wrapedBytes));
			// The sequence holds exactly one RecipientEncryptedKey, so each generator addresses
			// one recipient.
			ASN1EncodableVector vec = new ASN1EncodableVector();
			vec.add(recipientEncryptedKey);

			// Extract public key

			byte[] epkEncode = epkPublicKeyInfo.getEncoded();
			// The ephemeral public key's encoding is parsed as a SubjectPublicKeyInfo SEQUENCE. A
			// non-SEQUENCE encoding fails the cast. The originator is identified by this key, not
			// by a certificate.
			ASN1InputStream abs = new ASN1InputStream(
					epkEncode);
			ASN1Sequence simpleSeq = (ASN1Sequence) abs.readObject();
			abs.close();
			SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo(
					simpleSeq);

			
			OriginatorPublicKey originatorPublicKey = 
					new OriginatorPublicKey((ASN1Sequence) subjectPublicKeyInfo
							.toASN1Primitive());
			OriginatorIdentifierOrKey originatorIdentifier = 
					new OriginatorIdentifierOrKey(originatorPublicKey);

			// The UKM is the same array used as the agreement IV, wrapped in an octet string.
			KeyAgreeRecipientInfo kagInfo = new KeyAgreeRecipientInfo(
					originatorIdentifier, new DEROctetString(ukm), algId, 
						new DERSequence(vec));

			return new RecipientInfo(kagInfo);

		} catch (Exception ex) {
			throw new EnvelopedException("Invalid recipient", ex);
		}
	}
}
