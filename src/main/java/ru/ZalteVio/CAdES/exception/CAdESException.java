/*
 * AdESException for CAdES, carrying an error code; the form that takes only a code builds its
 * message from it, so code 5 gives "CAdES error 5".
 */
package ru.ZalteVio.CAdES.exception;

import ru.ZalteVio.AdES.exception.AdESException;

/**
 * A CAdES failure with its error code.
 */
public class CAdESException extends AdESException {

    public CAdESException(Integer errorCode) {
        super("CAdES error " + errorCode, errorCode);
    }

    public CAdESException(Exception cause, Integer errorCode) {
        super(cause, errorCode);
    }
}
