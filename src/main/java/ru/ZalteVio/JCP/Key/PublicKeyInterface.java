package ru.ZalteVio.JCP.Key;

/**
 * Specification of a public key.
 */
public interface PublicKeyInterface extends KeyInterface {

    /** @return the key value, as the subjectPublicKey bits of a SubjectPublicKeyInfo carry it */
    byte[] encode();
}
