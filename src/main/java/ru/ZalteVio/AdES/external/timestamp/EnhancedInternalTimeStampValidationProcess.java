/*
 * Extends time-stamp validation for stamps held inside an attribute, adding access to certificate
 * values and a link to the parent attribute's decoder.
 */
package ru.ZalteVio.AdES.external.timestamp;

import java.util.Set;

import ru.ZalteVio.AdES.external.decode.AdESXLongType1AttributeDecoder;

/**
 * Интерфейс проверки меток времени, внутренних для атрибута.
 *
 */
public interface EnhancedInternalTimeStampValidationProcess extends TSPTimeStampValidationProcess {

	Set getCertificateValues();
	void setParentalDecoder(AdESXLongType1AttributeDecoder decoder);
}
