package ru.ZalteVio.AdES.external.decode;

import java.util.List;

import org.bouncycastle.asn1.esf.RevocationValues;

/**
 *  Интерфейс для декодирования параметров 
 *  для расширения до формата XAdES-X Long Type 1.
 */
public interface AdESXLongType1AttributeParametersDecoder {

	/**
	 * Возвращает список декодированных тэгов: CRLRef или OCSPRef.
	 * @return список.
	 */
	public List getCompleteRevocationReferences();	

	/**
	 * Возвращает список декодированных тэгов: CertID или OtherCertID.
	 * @return список.
	 */
	public List getCompleteCertificateReferences();
	/**
	 * Возвращает список декодированных тэгов: X509Certificate.
	 * @return список.
	 */
	public List getCertificateValues();	
	
	/**
	 * Возвращает декодированный тэг: RevocationValues.
	 * @return RevocationValues.
	 */
	public RevocationValues getRevocationValues();	

}
