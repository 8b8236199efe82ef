/*
 * Declares a decoder with a provider setter, a decode step that may throw AdESException, and
 * getters for certificate values and a signer reference.
 */
package ru.ZalteVio.AdES.external.decode;

import java.util.Set;

import ru.ZalteVio.AdES.exception.AdESException;

public interface AdESAttributeDecoder {

	public void setProvider(String provider);
	
	public void decode() throws AdESException;
	
	public Set getExistingCertificateValues();
	
	public Object getSignerCertificateReference();
	
}
