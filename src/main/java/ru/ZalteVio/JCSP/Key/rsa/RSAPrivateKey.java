package ru.ZalteVio.JCSP.Key.rsa;

import java.security.spec.InvalidKeySpecException;
import java.util.Locale;
import java.util.ResourceBundle;

import ru.ZalteVio.JCP.Key.PrivateKeyInterface;
import ru.ZalteVio.JCP.params.AlgIdSpecForeign;
import ru.ZalteVio.JCSP.Key.AbstractKeySpec;
import ru.ZalteVio.JCSP.Key.GostPrivateKey;
import ru.ZalteVio.JCSP.Key.JCSPPrivateKeyInterface;

/**
 * Закрытый ключ RSA
 *
 */
public class RSAPrivateKey extends GostPrivateKey {

    /** Имя файла ресурсов. */
    public static final String BUNDLE_NAME = "ru.ZalteVio.JCSP.Key.resources.key"; //$NON-NLS-1$
    /** Ресурсы */
    public final static ResourceBundle resource = ResourceBundle.getBundle(BUNDLE_NAME, Locale
        .getDefault());
    

  /**
   * This is a resource key for the message, not the message text.
   */
  public final static String NOT_RSA = "NotRSAParam"; //$NON-NLS-1$

  /**
   * Конструктор с указанием ключа провайдера. Используется при генерации ключа.
   * 
   * @param ckey Закрытый ключ провайдера
   * @throws InvalidKeySpecException ключ не совместим с алгоритмом
   */
  public RSAPrivateKey(JCSPPrivateKeyInterface ckey) throws InvalidKeySpecException {
    super(ckey);
    // Runs after the superclass constructor, since it reads keyAlgorithm and spec.
    calculateKeySize();
  }

  /**
   * Расчитывает и устанавливает длину ключа в битах.
   */
  public void calculateKeySize() {
    // If keyAlgorithm is anything but "RSA", keySize is left unchanged.
    if (keyAlgorithm.equals("RSA")) { //$NON-NLS-1$
      keySize = ((AbstractKeySpec)spec).getKeyLength();
    }
  }

  /**
   * Рассчитывает название алгоритма
   * 
   * @param key closed key
   */
  @Override
  protected void resolveAlgorithm(PrivateKeyInterface key) {
    keyAlgorithm = "RSA"; //$NON-NLS-1$
  }

  /**
   * Проверяет ключ на совместимость с алгоритмом.
   * 
   * @param key проверяемый ключ
   * @throws InvalidKeySpecException ключ не задан или не является ключом RSA
   */
  @Override
  protected void verifySpec(PrivateKeyInterface key) throws InvalidKeySpecException {
    // Null is rejected before the OID check, which would dereference it.
    if (key == null) {
      throw new InvalidKeySpecException(resource.getString("NullParam")); //$NON-NLS-1$
    } else {
      // Only the RSA foreign OID is accepted; a key with any other parameters is rejected.
      if (!key.getParams().getOID().equals(AlgIdSpecForeign.OID_RSA)) {
        throw new InvalidKeySpecException(resource.getString(NOT_RSA));
      }
    }
  }
}
