/*
 * Signs an XML element in place with an enveloped XAdES-BES signature, picking GOST signature and
 * digest URIs from the provider type, then verifies the whole document and serializes either all
 * of it or only the signature. Before signing, the signer certificate's authority information
 * access caIssuers links are followed recursively, and each downloaded ".crt" that really issued
 * the previous certificate is collected and handed to MyTrustCertsInstaller. The key, certificate,
 * providerType and verifyDoc come from the inherited example class.
 */
package ru.ZalteVio.ACSPClientApp;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.x509.extension.X509ExtensionUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ru.ZalteVio.ACSPClientApp.client.example.XAdESSignVerifyExample;
import ru.ZalteVio.ACSPClientApp.util.AlgorithmSelector;
import ru.ZalteVio.ACSPClientApp.util.ContainerAdapter;
import ru.ZalteVio.ACSPClientApp.util.Logger;
import ru.ZalteVio.XAdES.DataObjects;
import ru.ZalteVio.XAdES.XAdESSignature;
import ru.ZalteVio.XAdES.XAdESType;
import ru.ZalteVio.XAdES.transform.EnvelopedTransform;
import ru.ZalteVio.XAdES.transform.ExclusiveCanonicalXMLWithoutCommentsTransform;

// 	XAdESBESSignDocument
public class MyXAdESBESSinger extends XAdESSignVerifyExample {
	/**
	 * The signature type is fixed to XAdES_BES for the inherited setup, matching the type passed
	 * to addSigner in sign.
	 */
	public MyXAdESBESSinger(ContainerAdapter ca) {
		super(ca, XAdESType.XAdES_BES);
	}

	// --------------------------------------------------------------------------------
	// 	Выполнение ЭП документа.
	// --------------------------------------------------------------------------------
	public byte[] sign(Document docToSign, String idNode,
															boolean onlySignature)
														throws Exception {

		String signatureMethod, digestMethod;

		PrivateKey privateKey = getPrivateKey();
		X509Certificate x509Certificate = getCertificate();

		Logger.log("Installing trust certificates...");
		// This runs before any signing. A failed download is only printed, but other exceptions,
		// such as a malformed caIssuers URI, propagate and abort sign.
		installTrustCerts(x509Certificate);

		//	В зависимости от выбранного провайдера выбираем
		//	алгоритм подписи и дайджеста.
		if (providerType.equals(AlgorithmSelector.DefaultProviderType.pt2012Short)) {
			// pt2012Short selects the 256-bit GOST 2012 pair and pt2012Long the 512-bit pair. Any
			// other provider type falls back to the GOST R 34.10-2001 / 34.11 URIs.
			signatureMethod =
				"urn:ietf:params:xml:ns:cpxmlsec:algorithms:gostr34102012-gostr34112012-256";
			digestMethod = "urn:ietf:params:xml:ns:cpxmlsec:algorithms:gostr34112012-256";
		}
		else if (providerType.equals(AlgorithmSelector.DefaultProviderType.pt2012Long)) {
			signatureMethod =
				"urn:ietf:params:xml:ns:cpxmlsec:algorithms:gostr34102012-gostr34112012-512";
			digestMethod = 	"urn:ietf:params:xml:ns:cpxmlsec:algorithms:gostr34112012-512";
		}
		else {
			signatureMethod =
				"urn:ietf:params:xml:ns:cpxmlsec:algorithms:gostr34102001-gostr3411";
			digestMethod = 	"urn:ietf:params:xml:ns:cpxmlsec:algorithms:gostr3411";
		}

		Logger.log("Searching node...");
		XPathFactory xPathFactory = XPathFactory.newInstance();
		XPath xPath = xPathFactory.newXPath();
		NodeList nodeList = (NodeList)xPath
			.compile(String.format("//*[@Id='%s']", idNode))
			.evaluate(docToSign, XPathConstants.NODESET);
		if (nodeList.getLength() == 0)
			throw new Exception("Can't find node with id: " + idNode);
		// If several elements share the Id, the first in document order is signed.
		Node docNode = nodeList.item(0);

		// 	Формируем ссылку.
		String uri = "#" + idNode;
		// 	Cсылка в подписи.
		DataObjects dataObjects =
			new DataObjects(Collections.singletonList(uri));
		// 	Трансформация для ссылки - enveloped
		dataObjects.addTransform(new EnvelopedTransform());
		// 	Трансформация для ссылки - exclusive XML Canonicalization v1.0
		dataObjects.addTransform(new ExclusiveCanonicalXMLWithoutCommentsTransform());

		Logger.log("Create signature and prepare signer...");
		XAdESSignature xAdESSignature = new XAdESSignature();

		// 	Добавляем подписанта.
		xAdESSignature.addSigner("JCSP", digestMethod, signatureMethod, null,
			privateKey, Collections.singletonList(x509Certificate), false,
			XAdESType.XAdES_BES, null, null);

		Logger.log("Prepare signing procedure...");
		// The stream's bytes are never read. The result is taken afterwards from docToSign, which
		// must therefore hold the signature after close.
		xAdESSignature.open(new ByteArrayOutputStream());

		// The calls must run in the order open, update, close; the enveloped transform keeps the
		// signature out of the referenced element's digest.
		xAdESSignature.update((Element)docNode, dataObjects);
		xAdESSignature.close();

		Logger.log("XML document is signed.");

		// A signature that fails verification is never returned; the caller gets an exception
		// instead.
		if(!verifyDoc(docToSign))
			throw new Exception("Invalid XML signature (XAdES BES).");

		if (onlySignature)
			//	Используем только подпись.
			return getBytesFromDocumentSignature(docToSign);
		//	Используем весь файл.
		return getBytesFromDocument(docToSign);
	}

	/**
	 * Serializes with an identity Transformer as XML 1.0 in UTF-8; closing a ByteArrayOutputStream
	 * has no effect on its contents.
	 */
	private byte[] getBytesFromDocument(Document d) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.VERSION, "1.0");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(d), new StreamResult(bos));

		bos.close();
		return bos.toByteArray();
	}

	private byte[] getBytesFromDocumentSignature(Document d) throws Exception {
		// 	Подпись. Заменить на поиск подписи.
		Node node = d.getElementsByTagName("ds:Signature").item(0);
		Document docSignature = DocumentBuilderFactory.newInstance()
			.newDocumentBuilder().newDocument();
		// importNode is needed because a node cannot be appended to a document other than its
		// owner; the deep copy becomes the new document's root.
		Node signatureNode = docSignature.importNode(node, true);
		docSignature.appendChild(signatureNode);
		return getBytesFromDocument(docSignature);
	}

	private void installTrustCerts(X509Certificate cert) throws Exception {
		// The walk starts with an empty set, which collects every verified issuer up the chain.
		Set<X509Certificate> certsToInstall = getTrustCerts(cert, new HashSet<X509Certificate>());
		MyTrustCertsInstaller tci = new MyTrustCertsInstaller();
		tci.installTrustCerts(certsToInstall);
	}

	private Set<X509Certificate> getTrustCerts(X509Certificate cert, Set<X509Certificate> s) throws Exception {
		CertificateFactory cf = CertificateFactory.getInstance("X.509");

		// With no AIA extension, the set is returned unchanged; this also ends the recursion at a
		// certificate without issuer links.
		byte[] b = cert.getExtensionValue(Extension.authorityInfoAccess.getId());
		if (b == null)
			return s;
		// getExtensionValue returns the DER OCTET STRING wrapper, which must be unwrapped before
		// parsing AuthorityInformationAccess.
		b = X509ExtensionUtil.fromExtensionValue(b).getEncoded();
		AuthorityInformationAccess issuerAIA = AuthorityInformationAccess.getInstance(b);
		for (AccessDescription des : issuerAIA.getAccessDescriptions()) {
			if (des.getAccessMethod().equals(X509ObjectIdentifiers.id_ad_caIssuers)) {
				GeneralName gn = des.getAccessLocation();
				if (gn.getTagNo() == GeneralName.uniformResourceIdentifier) {
					String loc = gn.getName().toString();

					// The suffix is case-sensitive and taken from the last dot, so ".../ca.crt" is
					// fetched while ".cer" or ".CRT" links are skipped.
					String ext = loc.substring(loc.lastIndexOf("."));
					if (ext.equals(".crt")) {
						URL url = new URL(loc);
						X509Certificate rootCert;
						try {
							rootCert = (X509Certificate) cf.generateCertificate(url.openStream());
							if(rootCert == null)
								continue;
						} catch (Exception e) {
							System.out.println("getTrustCerts: "
												+ "не удалось скачать .crt по ссылке "
												+ url + " : " + e);
							continue;
						}
						// A certificate that downloads but did not issue cert is skipped without
						// recursing, so unrelated certificates never enter the set.
						if (!isIssuerOf(rootCert, cert)) {
							System.out.println("getTrustCerts: "
												+ "сертификат по ссылке "
												+ url + " не является издателем");
							continue;
						}
						// an issuer already found (a self-signed or cross-signed one) ends the walk
						if (s.add(rootCert))
							getTrustCerts(rootCert, s);
					}
				}
			}
		}
		return s;
	}

	/**
	 * Both checks must hold: the issuer's subject DN equals the subject's issuer DN, and the
	 * subject's signature verifies with the issuer's key. Any verify exception yields false.
	 */
	private boolean isIssuerOf(X509Certificate issuer, X509Certificate subject) {
		if (!issuer.getSubjectX500Principal().equals(subject.getIssuerX500Principal()))
			return false;
		try {
			subject.verify(issuer.getPublicKey());
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
