/*
 * Declares access to one signature's signer certificate, its carried certificates and CRLs and its
 * type code, plus verification against trusted certificates and CRLs, optionally fixing type and
 * signer-certificate inclusion.
 */
package ru.ZalteVio.AdES.external.interfaces;

import java.security.cert.X509Certificate;
import java.util.Set;

import ru.ZalteVio.AdES.exception.AdESException;

/**
 * Интерфейс информации о конкретной подписи.
 *
 */
public interface IAdESSigner {

	Set getSignatureCRLs();

	Set getSignatureCertificates();

	Integer getSignatureType();

	X509Certificate getSignerCertificate();

	void verify(Set trustedCerts, Set trustedCRLs) throws AdESException;

	void verify(Set trustedCerts, Set trustedCRLs, Integer sigType, boolean includeSignerCert) throws AdESException;
}
