package ru.ZalteVio.JCSP.Key.foreign;

import ru.ZalteVio.JCSP.Key.GostSecretKey;
import ru.ZalteVio.JCSP.Key.JCSPSecretKeyInterface;

/**
 * Симметричный ключ для неизвестного провайдеру алгоритма.
 *
 */
public class ForeignSymmetricKey extends GostSecretKey {
  
  /**
   * The IV array is stored and returned as given, without copying, so callers share it with this
   * key.
   */
  private byte[] iv = null;

  /**
   * Конструктор.
   * 
   * @param ckey Ключ провайдера
   */
  public ForeignSymmetricKey(JCSPSecretKeyInterface ckey) {
    super(ckey);
  }

  /**
   * Конструктор.
   *
   * @param ckey Ключ провайдера
   * @param iv вектор инициализации
   */
  public ForeignSymmetricKey(JCSPSecretKeyInterface ckey, byte[] iv) {
    super(ckey);
    this.iv = iv;
  }

  public byte[] getIV() {
    return iv;
  }

  public void setIV(byte[] iv) {
    this.iv = iv;
  }
}
