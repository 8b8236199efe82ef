/*
 * Declares the single check that validates time stamps, throwing AdESException.
 */
package ru.ZalteVio.AdES.timestamp;

import ru.ZalteVio.AdES.exception.AdESException;

/**
 * Validator of time stamps.
 */
public interface TSPTimeStampValidator {

    void validate(Object process) throws AdESException;
}
