/*
 * Builds and reads CMS EnvelopedData through Bouncy Castle's streaming generator and parser. An
 * instance made with the no-argument constructor encrypts: recipients are added, open wraps the
 * caller's stream, update writes plaintext, and close finishes the output. An instance made from
 * an InputStream decrypts: decrypt walks the parsed recipient infos and hands each to decryptOne
 * until one matches the certificate and unwraps with the private key. Only one of streamGenerator
 * and dataParser is set, so the recipient methods and open throw on a decrypting instance, and
 * getRecipients throws on an encrypting one.
 */
package ru.ZalteVio.CAdES;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Collection;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSEnvelopedDataParser;
import org.bouncycastle.cms.CMSEnvelopedDataStreamGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSTypedStream;
import org.bouncycastle.cms.KeyAgreeRecipientInformation;
import org.bouncycastle.cms.KeyTransRecipientInformation;
import org.bouncycastle.cms.Recipient;
import org.bouncycastle.cms.RecipientId;
import org.bouncycastle.cms.RecipientInformation;

import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.CAdES.exception.EnvelopedInvalidRecipientException;
import ru.ZalteVio.CAdES.exception.EnvelopedInvalidRecipientFormatException;
import ru.ZalteVio.CAdES.exception.EnvelopedWrongRecipientException;
import ru.ZalteVio.CAdES.envelope.EnvelopeOutputEncryptor;
import ru.ZalteVio.CAdES.keyagree.KeyAgreeRecipientInfoGenerator;
import ru.ZalteVio.CAdES.keyagree.PrivateKeyRecipient;
import ru.ZalteVio.CAdES.envelope.keytrans.KeyTransRecipientDecryptor;
import ru.ZalteVio.CAdES.envelope.keytrans.KeyTransRecipientInfoGenerator;
import ru.ZalteVio.JCP.tools.JCPLogger;

/**
 * Шифрование и расшифрование данных в формате CMS EnvelopedData.
 * Поддерживаются получатели с транспортом ключа (key transport)
 * и с согласованием ключа (key agreement).
 */
public final class EnvelopedSignature {
	/**
	 * Set only by the no-argument constructor and left null on a decrypting instance.
	 */
	private CMSEnvelopedDataStreamGenerator streamGenerator = null;
	/**
	 * Encrypting stream returned by the generator's open; update writes into it and close ends it.
	 * It stays null until open succeeds.
	 */
	private OutputStream outputStream = null;
	/**
	 * Set only by the InputStream constructor.
	 */
	private CMSEnvelopedDataParser dataParser = null;
	/**
	 * Accepts only key transport or key agreement recipient infos and throws the format exception
	 * for any other kind. With a certificate, the recipient id must match it. It then picks the
	 * recipient class by kind and returns the decrypted content as a stream rather than a byte
	 * array.
	 */
	public static InputStream decryptOne(
			RecipientInformation recipientInformation, X509Certificate recipientCertificate, PrivateKey recipientKey) 
					throws EnvelopedException, EnvelopedInvalidRecipientFormatException, EnvelopedWrongRecipientException {
		JCPLogger.subEnter();
		boolean keyTransReg = recipientInformation instanceof KeyTransRecipientInformation;
		if (! keyTransReg && ! (recipientInformation instanceof KeyAgreeRecipientInformation)) { 
			throw new EnvelopedInvalidRecipientFormatException();
		}
		
		// Если сертификат получателя не задан, проверка соответствия получателя пропускается
		if (recipientCertificate != null) {
			RecipientId recipientId = recipientInformation.getRID();
			X509CertificateHolder recipientCertHolder = null;
			try {
				// RecipientId.match works on Bouncy Castle holders, so the JCA certificate is
				// re-encoded first. Both kinds of encoding failure become EnvelopedException.
				recipientCertHolder = new X509CertificateHolder(recipientCertificate.getEncoded());
			} catch (IOException e) {
				throw new EnvelopedException("Decoding of recipient certificate failed", e);
			} catch (CertificateEncodingException e) {
				throw new EnvelopedException("Decoding of recipient certificate failed", e);
			}
			// decrypt relies on this exception to move on to the next recipient info.
			if (! recipientId.match(recipientCertHolder)) {
				throw new EnvelopedWrongRecipientException();
			}
		}
		CMSTypedStream cmsTypedStream = null;
		Recipient recipient = null;
		try {
			// A false keyTransReg here always means key agreement, because every other kind was
			// rejected at the top.
			recipient = (keyTransReg) ? new KeyTransRecipientDecryptor(recipientKey) : new PrivateKeyRecipient(recipientKey);
			cmsTypedStream = recipientInformation.getContentStream(recipient);
		} catch (CMSException e) {
			throw new EnvelopedException("Decoding of encrypted context into stream failed", e);
		} catch (IOException e) {
			throw new EnvelopedException("Decoding of encrypted context into stream failed", e);
		}
		// subExit is not reached when an exception leaves the method.
		JCPLogger.subExit();
		return cmsTypedStream.getContentStream(); 
	}
	/**
	 * Runs the same checks as the stream version but reads the whole content into memory with
	 * getContent. It then writes it to outputStream in one call and neither flushes nor closes
	 * that stream.
	 */
	public static void decryptOne(
			RecipientInformation recipientInformation, X509Certificate recipientCertificate, 
			PrivateKey recipientKey, OutputStream outputStream) 
					throws EnvelopedException, EnvelopedInvalidRecipientFormatException, EnvelopedWrongRecipientException {
		JCPLogger.subEnter();
		boolean keyTransReg = recipientInformation instanceof KeyTransRecipientInformation;
		if (! keyTransReg && ! (recipientInformation instanceof KeyAgreeRecipientInformation)) {
			throw new EnvelopedInvalidRecipientFormatException();
		}
		
		// Если сертификат получателя не задан, проверка соответствия получателя пропускается
		if (recipientCertificate != null) {
			RecipientId recipientId = recipientInformation.getRID();
			X509CertificateHolder recipientCertHolder = null;
			try {
				recipientCertHolder = new X509CertificateHolder(recipientCertificate.getEncoded());
			} catch (IOException e) {
				throw new EnvelopedException("Decoding of recipient certificate failed", e);
			} catch (CertificateEncodingException e) {
				throw new EnvelopedException("Decoding of recipient certificate failed", e);
			}
			if (! recipientId.match(recipientCertHolder)) {
				throw new EnvelopedWrongRecipientException();
			}
		}
		Recipient recipient = null;
		byte[] data = null;
		try {
			recipient = (keyTransReg) ? new KeyTransRecipientDecryptor(recipientKey) : new PrivateKeyRecipient(recipientKey);
			data = recipientInformation.getContent(recipient);
			// The instance method decrypt checks outputStream for null before calling this.
			outputStream.write(data);
		} catch (CMSException e) {
			throw new EnvelopedException("Decoding of encrypted context failed", e);
		} catch (IOException e) {
			throw new EnvelopedException("Decoding of encrypted context failed", e);
		}
		JCPLogger.subExit();
	}
	/**
	 * Encrypting mode: only the generator is created, so dataParser stays null.
	 */
	public EnvelopedSignature() {
		streamGenerator = new CMSEnvelopedDataStreamGenerator();
	}
	/**
	 * Decrypting mode: the parser reads the EnvelopedData header from inputStream here, and parse
	 * errors become EnvelopedException.
	 */
	public EnvelopedSignature(InputStream inputStream) throws EnvelopedException {
		JCPLogger.subEnter();
		try {
			dataParser = new CMSEnvelopedDataParser(inputStream);
		} catch (CMSException e) {
			throw new EnvelopedException("Decoding of encrypted data failed", e);
		} catch (IOException e) {
			throw new EnvelopedException("Decoding of encrypted data failed", e);
		}
		JCPLogger.subExit();
	}
	/**
	 * Each call adds one recipient info generator. Recipients must be added before open, because
	 * the streaming generator writes the recipient infos when it is opened.
	 */
	public void addKeyAgreeRecipient(X509Certificate recipientCertificate) throws EnvelopedException {
		JCPLogger.subEnter();
		if (streamGenerator == null) {
			throw new EnvelopedException("Enveloped generator is undefined");
		}
		if (recipientCertificate == null) {
			throw new EnvelopedException("Recipient certificate is undefined");
		}
		streamGenerator.addRecipientInfoGenerator(
				new KeyAgreeRecipientInfoGenerator(recipientCertificate));
		JCPLogger.subExit();
	}
	/**
	 * Same as the key agreement variant but with a key transport generator. The certificate is not
	 * checked for duplicates, so adding it twice yields two recipient infos.
	 */
	public void addKeyTransRecipient(X509Certificate recipientCertificate) throws EnvelopedException {
		JCPLogger.subEnter();
		if (streamGenerator == null) {
			throw new EnvelopedException("Enveloped generator is undefined");
		}
		if (recipientCertificate == null) {
			throw new EnvelopedException("Recipient certificate is undefined");
		}
		streamGenerator.addRecipientInfoGenerator(
				new KeyTransRecipientInfoGenerator(recipientCertificate));
		JCPLogger.subExit();
	}
	/**
	 * Closing the encrypting stream writes the final cipher blocks and the CMS trailer to the
	 * caller's stream; without it the output is incomplete.
	 */
	public void close() throws EnvelopedException {
		JCPLogger.subEnter();
		if (outputStream == null) {
			throw new EnvelopedException("Encryption output stream  not set Did you forget to open and update?");
		}
		try {
			outputStream.close();
		} catch (IOException e) {
			throw new EnvelopedException("Closing of output context failed", e);
		}
		JCPLogger.subExit();
	}
	/**
	 * Tries recipients in parser order and returns the stream of the first one that decrypts. For
	 * example, with infos [key agreement for another certificate, key transport for this one], the
	 * first throws the wrong-recipient exception and is skipped, and the second is returned. With
	 * a null certificate no matching happens, so the first supported recipient is used.
	 */
	public InputStream decrypt(X509Certificate recipientCertificate, PrivateKey recipientKey) 
			throws EnvelopedException, EnvelopedInvalidRecipientException {
		JCPLogger.subEnter();
		InputStream inputStream = null;
		Collection recipients = getRecipients();
		boolean recipientFound = false;
		for (Object recipient : recipients) {
			try {
				// Only the two recipient exceptions continue the loop; an EnvelopedException from
				// decryption itself ends the search and propagates.
				inputStream = decryptOne((RecipientInformation)recipient, recipientCertificate, recipientKey);
			} catch (EnvelopedWrongRecipientException rex) {
				if (recipientCertificate != null) {
					JCPLogger.subTraceFormat("Wrong certificate sn {0}, subject {1} (stream)",
							recipientCertificate.getSerialNumber().toString(16),
							recipientCertificate.getSubjectDN().toString());
				} else {
					JCPLogger.subTrace("Wrong recipient");
				}
				continue;
			} catch (EnvelopedInvalidRecipientFormatException rex) {
				JCPLogger.error("Invalid key transport recipient format (stream)");
				continue;
			}
			recipientFound = true;
			break;
		}
		// Also reached when the data has no recipient infos at all.
		if (! recipientFound) {
			throw new EnvelopedInvalidRecipientException();
		}
		JCPLogger.subExit();
		return inputStream;
	}
	
	/**
	 * Same recipient search as the stream variant, but the first matching recipient's content is
	 * written into outputStream.
	 */
	public void decrypt(X509Certificate recipientCertificate, PrivateKey recipientKey, OutputStream outputStream) 
			throws EnvelopedException, EnvelopedInvalidRecipientException {
		JCPLogger.subEnter();
		// Checked up front because decryptOne writes to it without checking.
		if (outputStream == null) {
			throw new EnvelopedException("Output data stream  not set");
		}
		Collection recipients = getRecipients();
		boolean recipientFound = false;
		for (Object recipient : recipients) {
			try {
				decryptOne((RecipientInformation)recipient, recipientCertificate, recipientKey, outputStream);
			} catch (EnvelopedWrongRecipientException rex) {
				if (recipientCertificate != null) {
					JCPLogger.subTraceFormat("Wrong certificate sn {0}, subject {1}",
							recipientCertificate.getSerialNumber().toString(16),
							recipientCertificate.getSubjectDN().toString());
				} else {
					JCPLogger.subTrace("Wrong recipient");
				}
				continue;
			} catch (EnvelopedInvalidRecipientFormatException rex) {
				JCPLogger.error("Invalid key transport recipient format");
				continue;
			}
			recipientFound = true;
			break;
		}
		if (! recipientFound) {
			throw new EnvelopedInvalidRecipientException();
		}
		JCPLogger.subExit();
	}
	/**
	 * Returns a raw Collection whose elements decrypt casts to RecipientInformation.
	 */
	public Collection getRecipients() throws EnvelopedException  {
		if (dataParser == null) {
			throw new EnvelopedException("Enveloped data decoder not set. Did you forget to open?");
		}
		return dataParser.getRecipientInfos().getRecipients();
	}
	/**
	 * Call this after all recipients are added. A new EnvelopeOutputEncryptor supplies the content
	 * cipher, and the wrapped stream replaces the outputStream field.
	 */
	public void open(OutputStream outputStream) throws EnvelopedException {
		JCPLogger.subEnter();
		if (streamGenerator == null) {
			throw new EnvelopedException("Enveloped generator not set");
		}
		if (outputStream == null) {
			throw new EnvelopedException("Enveloped output stream not set");
		}
		EnvelopeOutputEncryptor encryptor = new EnvelopeOutputEncryptor();
		try {
			this.outputStream = streamGenerator.open(outputStream, encryptor);
		} catch (CMSException e) {
			throw new EnvelopedException("Opening of output context failed", e);
		} catch (IOException e) {
			throw new EnvelopedException("Opening of output context failed", e);
		}
		JCPLogger.subExit();
	}
	/**
	 * Writes the whole array into the encrypting stream, so open must have been called first.
	 */
	public void update(byte[] data) throws Exception {
		outputStream.write(data, 0, data.length);
	}
	/**
	 * startPos and length follow the bounds rules of OutputStream.write.
	 */
	public void update(byte[] data, int startPos, int length) throws Exception {
		outputStream.write(data, startPos, length);
	}
}
