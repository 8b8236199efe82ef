package ru.ZalteVio.AdES.external.signature;

/**
 * Settings of the AdES signers.
 */
public interface AdESSigner {

    /** The provider of the signers' digests and signatures. */
    String PROVIDER = "JCSP";
}
