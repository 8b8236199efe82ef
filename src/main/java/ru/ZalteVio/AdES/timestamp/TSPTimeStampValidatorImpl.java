package ru.ZalteVio.AdES.timestamp;

import ru.ZalteVio.AdES.exception.AdESException;
import ru.ZalteVio.AdES.external.timestamp.TSPTimeStampValidationProcess;
import ru.ZalteVio.AdES.external.timestamp.data.TSPData;
import ru.ZalteVio.JCP.tools.JCPLogger;

/**
 * Реализация валидатора штампа времени по умолчанию.
 *
 */
public class TSPTimeStampValidatorImpl
    implements
        TSPTimeStampValidator {

    @Override
    public void validate(Object process)
    	throws AdESException {
    	
    	// Any other process type fails here with a ClassCastException.
    	validate((TSPTimeStampValidationProcess)process);
    }
    
    
    /**
     * Проверяет хэш штампа времени и цепочку его сертификатов.
     *
     * @param validationProcess
     *     объект, содержащий контекст проверки штампа времени
     * @throws AdESException
     */
    public void validate(TSPTimeStampValidationProcess validationProcess)
        throws AdESException {
        JCPLogger.subEnter();

        // 1. Check if stored digest matches real
        JCPLogger.subTrace("Validating timestamp digest...");
        String digestAlgorithm = validationProcess
            .getTimeStampToken()
            .getTimeStampInfo()
            .getMessageImprintAlgOID()
            .getId();

        TSPData data = validationProcess.getData();
        // The data is hashed with the algorithm named in the token's message imprint, so this must
        // be set before validateImprint or the digests would not be comparable.
        data.setDigestAlgorithm(digestAlgorithm);
        data.validateImprint(
            validationProcess
                .getTimeStampToken()
                .getTimeStampInfo()
                .getMessageImprintDigest()
        );

        // 2. Check chain
        JCPLogger.subTrace("Validating timestamp certificate chain...");
        // The certificate chain is checked only after the imprint has matched.
        validationProcess.validate();

        JCPLogger.subExit();
    }
}
