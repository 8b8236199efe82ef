package ru.ZalteVio.JCSP.Key.foreign;

import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCSP.JCSPLogger;
import ru.ZalteVio.JCSP.Key.AbstractEncryptionKeySpec;
import ru.ZalteVio.JCSP.Key.AbstractKeySpec;
import ru.ZalteVio.JCSP.MSCAPI.CspContext;
import ru.ZalteVio.JCSP.MSCAPI.HashObject;
import ru.ZalteVio.JCSP.MSCAPI.KeyObject;
import ru.ZalteVio.JCSP.MSCAPI.MSException;

/**
 * Спецификация симметричного ключа для неизвестного провайдеру алгоритма.
 * 
 *
 */
public class SymmetricKeySpec extends AbstractEncryptionKeySpec {

  /** Тип ключа */
  public static final int KEY_TYPE = -2147483643;

  /**
   * Конструктор для создания нового ключа
   *
   * @param params Параметры ключа
   */
  public SymmetricKeySpec(AlgIdInterface params) {
    super(params);
  }

  /**
   * Конструктор для создания нового ключа
   *
   * @param params Параметры ключа
   * @param name   Имя ключа
   */
  public SymmetricKeySpec(AlgIdInterface params, String name) {
    super(params, name);
  }

  /**
   * constructor for clone
   */
  protected SymmetricKeySpec(KeyObject insideKey, AbstractKeySpec spec) {
    super(insideKey, spec);
  }

  /**
   * Constructor for deriving keys
   *
   * @param data data for generating of key
   * @param info name of the symmetric algorithm
   * @param params key parameters
   */
  public SymmetricKeySpec(byte[] data, String info, AlgIdInterface params) {
    super(params);
    // The derived key replaces whatever insideKey the superclass constructor left.
    this.insideKey = deriveKey(data, info, params);
  }

  private KeyObject deriveKey(byte[] data, String info, AlgIdInterface params) {
    CspContext context = CspContext.getInstanceByParamSet(params);

    int symalgConst = 0;
    // Any other name leaves the constant at 0, and 0 is passed to cryptDeriveKey as is.
    switch (info) {
      case "3DES":
      case "CP_3DES":
        symalgConst = 26115;
        break;
      case "3DES_112":
      case "CP_3DES_112":
        symalgConst = 26121;
        break;
      default:
        // OK
    }

    HashObject digest = null;
    try
    {
      // The context is opened without a container and is always released in the finally block.
      context.createWithoutContainer();
      digest = context.initHashGR3411(32782);

      // The key is derived from the hash of data, passed to cryptDeriveKey by its handle.
      digest.update(data);

      return context.cryptDeriveKey(symalgConst, digest.getHandle(), 0);

    } catch (MSException e) {
      // Native failures become unchecked exceptions with the cause kept.
      throw new IllegalArgumentException(e);

    } finally {
      // Cleanup failures are only logged, so they never hide the returned key or the original
      // exception.
      if (digest != null) {
        try {
          digest.destroy();
        } catch (Exception e) { JCSPLogger.thrown(e); }
      }
      try {
        context.releaseContext(7);
      } catch (Exception e) { JCSPLogger.thrown(e); }
    }
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // The copy gets its own cloned KeyObject instead of sharing this spec's one.
    final KeyObject newInsideKey = (KeyObject) this.insideKey.clone();
    return new SymmetricKeySpec(newInsideKey, this);
  }

  //
  // EncryptionKeySpec members
  //
  @Override
  public int getKeyType() {
    return KEY_TYPE;
  }

}
