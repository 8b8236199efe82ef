package ru.ZalteVio.CAdES;

import java.io.ByteArrayInputStream;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformationStore;

import ru.ZalteVio.CAdES.exception.CAdESException;
import ru.ZalteVio.JCP.tools.JCPLogger;

/**
 * Класс, соответствующий подписи типа CAdES (или какому-то из подтипов этой подписи),
 * содержимое которой хранится в массиве байтов.
 *
 */
public class BufferedCAdESSignature extends BaseCAdESSignature {
  /**
   * Создание пустой подписи.
   * 
   * @throws CAdESException - в случае возникновения ошибки
   */
  public BufferedCAdESSignature() throws CAdESException {
    // Defaults to a signature that is not detached from its data.
    this(false);
  }

  /**
   * Создание пустой подписи.
   * 
   * @param isDetached - подпись отделена от данных?
   * @throws CAdESException - в случае возникновения ошибки
   */
  public BufferedCAdESSignature(boolean isDetached) throws CAdESException {
    // Empty signature: no signed data, no content stream, type CAdES_Unknown.
    initSignature(null,
            null, isDetached, null,
            CAdESType.CAdES_Unknown, false, false);    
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
  public BufferedCAdESSignature(byte[] bSignature, byte[] bData, 
          Integer signatureType) 
          throws CAdESException {
    JCPLogger.subEnter();    
    try {
      CMSSignedData cmsSignedData = null;
      if (bData != null) {
          // Detached case: the content comes from bData rather than from inside bSignature.
          cmsSignedData = new CMSSignedData(new CMSProcessableByteArray(bData), bSignature);
      } else {
          // Without bData the content must be encapsulated in bSignature itself.
          cmsSignedData = new CMSSignedData(bSignature);    
      }      
      // A separate ByteArrayInputStream over bData is handed on, so its read position is
      // independent of the CMS wrapper. No digest calculator provider is passed here.
      initSignature(SignedDataHolders.fromSignedData(cmsSignedData),
              null, bData != null, 
              bData != null ? new ByteArrayInputStream(bData) : null,
              signatureType, false, false);      
    } catch (CMSException e) {
      // Malformed CMS input surfaces as ecInternal.
      throw new CAdESException(e, CAdESException.ecInternal);
    }
    JCPLogger.subExit();
  }  

  /*
   * Замещение хранилища подписантов.
   */
  public static CMSSignedData replaceSigners(CMSSignedData data, 
          SignerInformationStore signers) 
          throws CAdESException {
    JCPLogger.subTrace("%%% Replacing signer store %%%");
    return CMSSignedData.replaceSigners(data, signers);
  }
    
  
}
