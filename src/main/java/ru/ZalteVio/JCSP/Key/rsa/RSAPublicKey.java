package ru.ZalteVio.JCSP.Key.rsa;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1BitString;
import com.objsys.asn1j.runtime.Asn1Exception;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.spec.InvalidKeySpecException;

import ru.ZalteVio.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier;
import ru.ZalteVio.JCP.ASN.PKIX1Explicit88.SubjectPublicKeyInfo;
import ru.ZalteVio.JCP.Key.PublicKeyInterface;
import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.params.AlgIdSpecForeign;
import ru.ZalteVio.JCSP.Key.GostPublicKey;
import ru.ZalteVio.JCSP.Key.PublicKeySpec;

/**
 * Открытый ключ RSA.
 *
 */
public class RSAPublicKey extends GostPublicKey {

  /**
   * Конструктор. Используется при генерации ключа.
   * 
   * @param key открытый ключ
   * @throws InvalidKeySpecException значение ключа не совместимо с алгоритмом
   */
  public RSAPublicKey(PublicKeyInterface key) throws InvalidKeySpecException {
    super(key);
    // Runs after the superclass constructor, since it reads keyAlgorithm and spec.
    calculateKeySize();
  }

  /**
   * Конструктор по закодированному открытому ключу.
   *
   * @param key закодированный открытый ключ
   * @param mal флаг формата ключа, передаётся в спецификацию ключа
   * @throws InvalidKeySpecException значение ключа не совместимо с алгоритмом
   */
  public RSAPublicKey(byte[] key, boolean mal) throws InvalidKeySpecException {
    super(key, mal);
    calculateKeySize();
  }

  /**
   * Расчитывает и устанавливает длину ключа в битах.
   */
  public void calculateKeySize() {

    if (keyAlgorithm.equals("RSA")) { //$NON-NLS-1$
      keySize = ((PublicKeySpec)spec).getKeyLength();
    }
  }

  /**
   * Разбирает открытый ключ в соответствии с требованиями стандарта. Получает спецификацию
   * и собственно открытый ключ.
   *
   * @param key байт-массив с открытым ключом
   * @param mal флаг формата ключа, передаётся в спецификацию ключа
   * @throws InvalidKeySpecException ошибка разбора ключа
   */
  @Override
  public void decode(byte[] key, boolean mal) throws InvalidKeySpecException {
    // Input must be a whole encoded SubjectPublicKeyInfo, not the bare key bits.
    Asn1BerDecodeBuffer buffer = new Asn1BerDecodeBuffer(key);
    SubjectPublicKeyInfo pubKey = new SubjectPublicKeyInfo();
    try { pubKey.decode(buffer);
    } catch (Asn1Exception e) {
      // Decode errors are rethrown with the cause kept but no message.
      InvalidKeySpecException ex = new InvalidKeySpecException();
      ex.initCause(e);
      throw ex;
    } catch (IOException e) {
      InvalidKeySpecException ex = new InvalidKeySpecException();
      ex.initCause(e);
      throw ex;
    }
    buffer.reset();
    AlgorithmIdentifier identifier = pubKey.algorithm;
    // Parameters come from the encoded algorithm identifier; the OID is not checked here.
    AlgIdSpecForeign params = new AlgIdSpecForeign(identifier);
    // Only the bit string bytes are kept; its unused-bits count is ignored.
    byte[] keyData = pubKey.subjectPublicKey.value;

    try {
      spec = new PublicKeySpec(keyData, params, mal, true);
    } catch (InvalidAlgorithmParameterException e) {
      InvalidKeySpecException ex = new InvalidKeySpecException();
      ex.initCause(e);
      throw ex;
    }
  }

  /**
   * @return асн1-объект с ключом
   */
  @Override
  public Object getDecoded() {
    Asn1BerEncodeBuffer encodeBuffer = new Asn1BerEncodeBuffer();
    byte[] res = spec.encode();
    Asn1BitString subjectPublicKey = new Asn1BitString();
    subjectPublicKey.value = res;
    // Bit count is bytes times 8, e.g. 270 bytes give 2160 bits, so no unused trailing bits are
    // declared.
    subjectPublicKey.numbits = (res.length << 3);
    encodeBuffer.reset();
    AlgorithmIdentifier algIdentifier =
            (AlgorithmIdentifier) ((AlgIdInterface) spec.getParams()).getDecoded();
    // Returns the ASN.1 structure itself, not its encoded bytes.
    return new SubjectPublicKeyInfo(algIdentifier, subjectPublicKey);
  }

  @Override
  protected void resolveAlgorithm(PublicKeyInterface key) {
    keyAlgorithm = "RSA"; //$NON-NLS-1$
  }
}
