/*
 * Abstract key-generator engine for symmetric keys of algorithms the provider does not know
 * natively. engineInit with a parameter spec stores a password and key name. engineGenerateKey
 * then builds a SymmetricKeySpec under the foreign RSA OID from the stored fields, creates it and
 * wraps it in a ForeignSymmetricKey. Any failure during creation surfaces as a ProviderException.
 */
package ru.ZalteVio.JCSP.Key.foreign;

import java.security.InvalidAlgorithmParameterException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.params.AlgIdSpecForeign;
import ru.ZalteVio.JCP.spec.NameAlgIdSpecForeign;
import ru.ZalteVio.JCP.tools.CPString;
import ru.ZalteVio.JCSP.JCSPLogger;
import ru.ZalteVio.JCSP.Key.GostKeyGenerator;
import ru.ZalteVio.JCSP.Starter;
import ru.ZalteVio.JCSP.params.PasswordParamsInterface;

/**
 * Базовый класс для генераторов ключей для неизвестных провайдеру алгоритмов.
 *
 */
public abstract class ForeignKeyGenerator extends KeyGeneratorSpi {

  /** Имя файла ресурсов. */
  public static final String BUNDLE_NAME = "ru.ZalteVio.JCSP.Key.resources.key"; //$NON-NLS-1$
  /** Ресурсы */
  public final static ResourceBundle resource = ResourceBundle.getBundle(BUNDLE_NAME, Locale
      .getDefault());
  
  protected PasswordParamsInterface passw = null;
  protected String  keyName = null;
  /**
   * keyLength and algId are never assigned in this class, so they stay 0 unless a subclass sets
   * them; both go unchanged into the key spec.
   */
  protected int     keyLength = 0;
  protected int     algId = 0;

  /**
   * Конструктор.
   * Выполняет стартовую проверку провайдера.
   */
  public ForeignKeyGenerator() {
    Starter.check(ForeignKeyGenerator.class);
  }

  /**
   * Выбрасывает исключение ProviderException об ошибке создания ключа
   * с указанной причиной.
   * 
   * @param cause исключение
   */
  protected static void throwEx(Throwable cause) {
    // The message comes from the shared resource bundle. The original exception is kept as the
    // cause, so callers can still reach the underlying error.
    ProviderException ill = new ProviderException(resource.getString("KeyCreateError")); //$NON-NLS-1$
    ill.initCause(cause);
    JCSPLogger.fatal(ill);
    // throwEx always throws, so callers never continue past it.
    throw ill;
  }

  /**
   * Генерация ключа.
   *
   * @return SecretKey
   */
  @Override
  public SecretKey engineGenerateKey() {
    JCSPLogger.enter();
    ForeignSymmetricKey jcsKey = null;
    try {
      SymmetricKeySpec keySpec =
              new SymmetricKeySpec(new AlgIdSpecForeign(AlgIdSpecForeign.OID_RSA), keyName);
      // A null password holder or a null password yields a null byte array, which is passed on to
      // create as having no password.
      char[] pass = (passw==null) ? null : passw.getPassword();
      byte[] pass_b = ((pass==null) ? null : CPString.getArray(new String(pass)));
      keySpec.setKeyLength(keyLength);
      keySpec.create(true, pass_b, algId);
      // The wrapper keeps no IV here; callers can set one later through setIV.
      jcsKey = new ForeignSymmetricKey(keySpec);
    } catch (UnrecoverableKeyException exc) { throwEx(exc); }
    JCSPLogger.exit();
    // jcsKey is non-null whenever this line is reached, because the catch block always throws.
    return jcsKey;
  }

  /**
   * Генератор ключа не различает алгоритмы по размеру ключа,
   * используйте {@linkplain #engineInit(AlgorithmParameterSpec, SecureRandom)}
   *
   * @throws IllegalArgumentException
   */
  @Override
  protected void engineInit(int keysize, SecureRandom random) {
    // Key size alone cannot configure this generator, so any size-based init is rejected.
    throw new IllegalArgumentException();
  }

  /**
   * Default engineInit
   *
   * @param random
   *          Источник случайных чисел
   */
  @Override
  public void engineInit(SecureRandom random) {
  }

  /**
   * Initialise generator.
   */
  @Override
  public void engineInit(AlgorithmParameterSpec params, SecureRandom random)
      throws InvalidAlgorithmParameterException {
    JCSPLogger.enter();

    boolean passwParam = params instanceof PasswordParamsInterface;
    boolean algParam = params instanceof AlgIdInterface;
    // A spec must implement at least one of the two interfaces; a spec may implement both.
    if (!passwParam && !algParam){
      InvalidAlgorithmParameterException e = new InvalidAlgorithmParameterException(
          GostKeyGenerator.resource.getString("GenKeyErr"));
      JCSPLogger.error(e);
      throw e;
    }

    // Fields from earlier calls are not cleared. A spec without a password keeps the previous
    // password, and a spec that is not a NameAlgIdSpecForeign keeps the previous name.
    if (passwParam) this.passw = (PasswordParamsInterface)params;
    if (params instanceof AlgIdInterface && params instanceof NameAlgIdSpecForeign)
      this.keyName = ((NameAlgIdSpecForeign)params).getName();

    JCSPLogger.exit();
  }

}
