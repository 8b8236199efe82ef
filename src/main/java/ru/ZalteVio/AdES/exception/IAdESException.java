package ru.ZalteVio.AdES.exception;

import java.util.Vector;

/**
 * Ошибки произошедшие при работе с ЭП.
 * Подробнее: см. наследуемые классы.
 * 
 *
 */
public interface IAdESException {
	//общие ошибки
	Integer ecInternal									=-2;
	/**
	 * Negative codes are general failures and zero means success; every specific error code is
	 * positive. Constants are boxed Integers, so compare them with equals rather than ==.
	 */
	Integer ecUnknown									=-1;
	Integer ecSuccess									=0;
	
	//ошибки подписчика
	Integer ecWrongCertificateChain						=1;
	Integer ecCertificateChainIsNull					=2;
	Integer ecSignatureSignedDataIsNull					=3;
	Integer ecSignatureUnsupported						=4;
	Integer ecSignatureSignerIsNull						=5;
	Integer ecSignatureWrongAttributeCount				=6;
	Integer ecSignaturePrivateKeyUsagePeriodExpiredOrNotYetValid= 7;
	Integer ecSignatureInvalid							=8;
	Integer ecSignerWrongCountersignature				=9;
	Integer ecSignerCertificateIsNull					=10;
		
	//ошибки ресурс-пикера	
	Integer ecFinderWrongCertRef						=11;	
	Integer ecFinderListIsNull							=12;
	Integer ecFinderCertificateIsNull					=13;
	Integer ecFinderWrongOcspRef						=14;	
	Integer ecFinderWrongCrlRef							=15;
	
	//ошибки хранилища отозванных сертификатов
	Integer ecRevocationIsNull							=16;
	/**
	 * Numbers are not contiguous: 17 and 20 are not assigned, so a code cannot be validated by
	 * range.
	 */
	Integer ecRevocationCertificateStatusIsRevoked		=18;
	Integer ecRevocationCertificateStatusIsUnknown		=19;
	Integer ecRevocationWrongCertificateConstraints		=21;
	Integer ecRevocationWrongCertRef					=22;
	Integer ecRevocationWrongOcspResponsePeriod			=23;
	
	//ошибки билдера	
	Integer ecParserWrongCertRef						=24;
	Integer ecParserWrongOcspRef						=25;
	Integer ecParserWrongCrlRef							=26;
	Integer ecParserSigningCertificateConflict			=27;
	Integer ecParserSigningCertificateIsNull			=28;
	Integer ecParserIsNull								=29;
	
	Integer ecOnlineCallFailed							=30;
	Integer ecBuilderRootIsAbsent						=31;
	Integer ecBuilderRootIsUntrusted					=32;
	Integer ecBuilderPKIXInvalidChain					=33;
	
	Integer ecTimestampInvalid							=34;
	Integer ecTimestampWrongImprint						=35;
	
	Integer ecSignatureGeneratorUndefined				=36;
	Integer ecSignatureInputStreamUndefined				=37;
	Integer ecSignatureOutputStreamUndefined			=38;
	Integer ecOpeningOutputContextFailed				=39;	
	Integer ecClosingOutputContextFailed				=40;
	Integer ecClosingSignatureFailed					=41;
	/**
	 * Shares value 41 with ecClosingSignatureFailed, so a caught code cannot tell these two
	 * failures apart.
	 */
	Integer ecReplacingSignatureSignersFailed			=ecClosingSignatureFailed;
	
	Integer ecRevocationCRLWrongNextUpdate				=42;
	Integer ecRevocationCRLNotSuitable					=43;
	
	/**
	 * Value 44 covers a status that is either unknown or revoked, distinct from 18 and 19.
	 */
	Integer ecRevocationCertificateStatusIsUnknownOrRevoked= 44;
	Integer ecRevocationInvalidCRL						=45;
	Integer ecRevocationInvalidOCSP						=46;
	Integer ecTimestampNotFound							=47;

	/**
	 * Codes from 101 upward form a separate block after 47; a new code must not reuse any value
	 * already listed.
	 */
	Integer ecSignatureMarshallingFailed				=101;
	Integer ecSignatureFailed							=102;
	Integer ecNodeEncodingFailed						=103;
	Integer ecNodeDecodingFailed						=104;
	Integer ecNodeNotFound								=105;
	Integer ecNodeInvalidContent						=106;
	Integer ecNormalizingFailed							=107;
	Integer ecKeyMismatch								=108;
	Integer ecAlgorithmMismatch							=109;
	
	Integer ecATSHashIndexCreatingFailure				=110;
	Integer ecInvalidATSHashIndex						=111;
	
	Integer ecCAdESACreatingFailure						=112;

	Integer ecGetMessageDigestFailure					=113;
	Integer ecCAdESAEnhancingFailure					=114;
	Integer ecCAdESANoIdenticDigAlgFailure				=115;
	
	Integer ecClosingInputDataContextFailed				=116;
	
	Integer ecCAdESADateMismatch						=117;
	Integer ecCAdESAVerifingFailure						=118;
	

	/**
	 * Код ошибки.
	 * @return код ошибки.
	 */
	public Integer getErrorCode();	
	
	/**
	 * Возвращает список предыдущих ошибок (если была хотя бы одна ошибка информация о ней будет добавлятся в этот список).
	 * Может быть полезно, когда необходимо восстановить цепочку инструкций,
	 * которые привели к ошибке сами по себе не выбрасывавшие исключений,
	 * но в совокупности эти инструкции нарушили целостность операций с ЭП.
	 * @return список перехваченных ошибок
	 */
	public Vector getErrorCodeList();
}
