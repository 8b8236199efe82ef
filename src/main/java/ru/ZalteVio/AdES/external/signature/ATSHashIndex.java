/*
 * Declares an ATSHashIndex codec that takes the unsigned attributes, yields a digest with its
 * algorithm name and checks a supplied hash imprint, throwing AdESException on failure; it also
 * carries the CRL, certificate and provider utility contracts.
 */
package ru.ZalteVio.AdES.external.signature;

import java.util.Vector;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.tools.CRLUtility;
import ru.ZalteVio.AdES.tools.CertificateUtility;
import ru.ZalteVio.AdES.tools.ProviderUtility;

/**
 * Интерфейс для кодирования/декодирования ATSHashIndex.
 *
 */
public interface ATSHashIndex extends CRLUtility, CertificateUtility, ProviderUtility {

	byte[] getDigest() throws AdESException;
	String getDigestAlgorithm();
	void setAttributes(Vector unsignedAttributes);
	void validateImprint(byte[] hash) throws AdESException;
}
