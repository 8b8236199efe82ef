/*
 * Fills the inherited algorithm id and key length fields that set up 3DES key generation.
 */
package ru.ZalteVio.JCSP.Key.foreign;

/**
 * Generator of 3DES keys (CALG_3DES, 192 bits) in the CSP.
 */
public final class TripleDESKeyGenerator extends ForeignKeyGenerator {

  public TripleDESKeyGenerator() {
    super();
    algId = 26115;
    keyLength = 192;
  }
}
