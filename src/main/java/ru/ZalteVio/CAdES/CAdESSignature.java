package ru.ZalteVio.CAdES;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedDataParser;
import org.bouncycastle.cms.CMSTypedStream;
import org.bouncycastle.cms.SignerInformationStore;

import ru.ZalteVio.AdES.external.signature.AdESSigner;
import ru.ZalteVio.CAdES.exception.CAdESException;
import ru.ZalteVio.CAdES.tools.verifier.GostDigestCalculatorProvider;
import ru.ZalteVio.JCP.tools.JCPLogger;

/**
 * Класс, соответствующий подписи типа CAdES (или какому-то из подтипов этой подписи).
 *
 */
public class CAdESSignature extends BaseCAdESSignature {
    /**
     * Создание пустой подписи.
     * 
     * @throws CAdESException - в случае возникновения ошибки
     */
    public CAdESSignature() throws CAdESException {
        // Defaults to a signature that is not detached and not hash-only.
        this(false);
    }  
  
    /**
     * Создание подписи по InputStream, содержащему подпись, и InputStream, 
     * содержащему данные для подписи.
     * 
     * @param issSignature - InputStream, содержащий подпись
     * @param issData - InputStream, содержащий данные для подписи
     * (null, если данные отсутствуют - присоединенная подпись)
     * @param signatureType - тип подписи
     * @throws CAdESException - в случае возникновения ошибки
     */
    public CAdESSignature(InputStream issSignature, InputStream issData, 
            Integer signatureType) 
            throws CAdESException {
        this(issSignature, issData, signatureType, false);
    }  
  
    /**
     * Создание подписи по InputStream, содержащему подпись, и InputStream, 
     * содержащему данные для подписи.
     * 
     * @param issSignature - InputStream, содержащий подпись
     * @param issData - InputStream, содержащий данные для подписи
     * (null, если данные отсутствуют)
     * @param signatureType - тип подписи
     * @param isDetached - подпись отсоединена от данных?
     * @throws CAdESException - в случае возникновения ошибки
     */
    public CAdESSignature(InputStream issSignature, InputStream issData, 
            Integer signatureType, boolean isDetached) 
            throws CAdESException {
        this(issSignature, issData, signatureType, isDetached, false);
    }  
  
    /**
     * Создание подписи по InputStream, содержащему подпись, и InputStream, 
     * содержащему данные для подписи.
     * 
     * @param issSignature - InputStream, содержащий подпись
     * @param issData - InputStream, содержащий данные для подписи
     * (null, если данные отсутствуют)
     * @param signatureType - тип подписи
     * @param isDetached - подпись отсоединена от данных?
     * @param checkHashOnly - дополнительный флаг, передаваемый при инициализации подписи
     * @throws CAdESException - в случае возникновения ошибки
     */
    public CAdESSignature(InputStream issSignature, InputStream issData, 
            Integer signatureType, boolean isDetached, boolean checkHashOnly) 
            throws CAdESException {
        JCPLogger.subEnter();    
        try {
            // One calculator is created first and shared by the parser and initSignature, so both
            // digest through the same provider. isDetached is forwarded to it as well.
            GostDigestCalculatorProvider calcProvider 
            = new GostDigestCalculatorProvider(null, 
                    AdESSigner.PROVIDER, isDetached);
            CMSSignedDataParser cmsSignedDataParser = null;
            if (issData != null) {
                // The same issData object reaches both the parser (wrapped in CMSTypedStream) and
                // initSignature, so reading it in one place advances it for the other.
                cmsSignedDataParser = new CMSSignedDataParser(calcProvider, new CMSTypedStream(issData), issSignature);
            } else {
                // Without issData the content must be encapsulated in issSignature.
                cmsSignedDataParser = new CMSSignedDataParser(calcProvider, issSignature);      
            }
            SignedDataHolder sd 
            = SignedDataHolders.fromParser(cmsSignedDataParser);
            // The data-present flag is derived from issData, independently of isDetached, so
            // isDetached true with a null issData is accepted here.
            initSignature(sd,
                    calcProvider, issData != null, issData, signatureType, 
                    isDetached, checkHashOnly);
        } catch (CMSException e) {
            // Malformed CMS input surfaces as ecInternal.
            throw new CAdESException(e, CAdESException.ecInternal);
        }
        JCPLogger.subExit();
    }  

    /**
     * Создание пустой подписи.
     * 
     * @param isDetached - подпись отделена от данных?
     * @throws CAdESException - в случае возникновения ошибки
     */
    public CAdESSignature(boolean isDetached) throws CAdESException {
        // An empty signature defaults to not hash-only.
        this(isDetached, false);
    }

    public CAdESSignature(boolean isDetached, boolean isLTType1HashOnly) throws CAdESException {
        // Empty signature: no holder, calculator or data, type CAdES_Unknown. isDetached fills the
        // slot that the parsing constructor sets from data presence, and isLTType1HashOnly fills
        // the one it sets from isDetached.
        initSignature(null,
                null, isDetached, null,
                CAdESType.CAdES_Unknown, isLTType1HashOnly, false);    
    }  
    
  /**
   * Создание подписи по массиву байтов, содержащему подпись, и массиву байтов, 
   * содержащему данные для подписи.
   * 
   * @param bSignature - массив байтов, содержащий подпись
   * @param bData - массив байтов, содержащий данные для подписи
   * (null, если данные отсутствуют - присоединенная подпись)
   * @param signatureType - тип подписи
   * @throws CAdESException - в случае возникновения ошибки
   */
  public CAdESSignature(byte[] bSignature, byte[] bData, 
          Integer signatureType) 
          throws CAdESException {    
    // bSignature must not be null, since the ByteArrayInputStream constructor throws
    // NullPointerException on it. A null bData yields a null data stream, and isDetached defaults
    // to false.
    this(new ByteArrayInputStream(bSignature),
            bData != null ? new ByteArrayInputStream(bData) : null,
            signatureType, false);
  }  
  
  /**
   * Создание подписи по массиву байтов, содержащему подпись, и массиву байтов, 
   * содержащему данные для подписи.
   * 
   * @param bSignature - массив байтов, содержащий подпись
   * @param bData - массив байтов, содержащий данные для подписи (null, если данные отсутствуют)
   * @param signatureType - тип подписи
   * @param isDetached - подпись отсоединена от данных?
   * @throws CAdESException - в случае возникновения ошибки
   */
  public CAdESSignature(byte[] bSignature, byte[] bData, 
          Integer signatureType, boolean isDetached) 
          throws CAdESException {    
    this(new ByteArrayInputStream(bSignature),
            bData != null ? new ByteArrayInputStream(bData) : null,
            signatureType, isDetached);
  }   
  
  /**
   * Создание подписи по массиву байтов, содержащему подпись, и массиву байтов, 
   * содержащему данные для подписи.
   * 
   * @param bSignature - массив байтов, содержащий подпись
   * @param bData - массив байтов, содержащий данные для подписи (null, если данные отсутствуют)
   * @param signatureType - тип подписи
   * @param isDetached - подпись отсоединена от данных?
   * @param checkHashOnly - дополнительный флаг, передаваемый при инициализации подписи
   * @throws CAdESException - в случае возникновения ошибки
   */
  public CAdESSignature(byte[] bSignature, byte[] bData, 
          Integer signatureType, boolean isDetached, boolean checkHashOnly) 
          throws CAdESException {    
    // Byte-array constructors only wrap the arrays in streams; all parsing happens in the stream
    // constructor.
    this(new ByteArrayInputStream(bSignature),
            bData != null ? new ByteArrayInputStream(bData) : null,
            signatureType, isDetached, checkHashOnly);
  }  

  /**
   * Замещение подписантов в пакете CAdES.
   * 
   * @param isSignature - входящий поток с пакетом подписи
   * @param signerStore - новое хранилище подписантов
   * @param osOut - выходящий поток с пакетом подписи
   * @throws CAdESException в случае неудачи замещения
   */
  public static void replaceSigners(InputStream isSignature, 
          SignerInformationStore signerStore, OutputStream osOut) 
          throws CAdESException {
    JCPLogger.subEnter(); 
    JCPLogger.subTrace("%%% Replacing signer store... %%%");
    // Both streams are checked before any parsing, so on these errors nothing is read or written.
    if (isSignature == null) {
      throw new CAdESException(CAdESException.ecSignatureInputStreamUndefined);
    }
    if (osOut == null) {
      throw new CAdESException(CAdESException.ecSignatureOutputStreamUndefined);
    }
    try {
      // The package is re-encoded from isSignature into osOut with signerStore in place of the
      // existing signers.
      CMSSignedDataParser.replaceSigners(isSignature, signerStore, osOut);
    } catch (CMSException cmse) {
      // Parse and I/O failures share one error code.
      throw new CAdESException(cmse, CAdESException.ecReplacingSignatureSignersFailed);
    } catch (IOException ioe) {
      throw new CAdESException(ioe, CAdESException.ecReplacingSignatureSignersFailed);
    }
    JCPLogger.subTrace("%%% Signer store replaced %%%");
    JCPLogger.subExit();
  }  

}
