/*
 * Declares validation of a time-stamp token as a whole: it exposes the token and its parsed data,
 * accepts an external date, and runs validate, reporting failure through AdESException.
 */
package ru.ZalteVio.AdES.external.timestamp;

import java.util.Date;

import org.bouncycastle.tsp.TimeStampToken;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.external.timestamp.data.TSPData;
import ru.ZalteVio.AdES.tools.CRLUtility;
import ru.ZalteVio.AdES.tools.CertificateUtility;

/**
 * Интерфейс проверки метки времени как единого целого.
 *
 */
public interface TSPTimeStampValidationProcess extends CRLUtility, CertificateUtility {
	TSPData getData();
	TimeStampToken getTimeStampToken();
	void setExternalDate(Date date);
	void validate() throws AdESException;
}
