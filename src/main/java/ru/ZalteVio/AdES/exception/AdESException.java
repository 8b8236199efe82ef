/*
 * Carries an Integer error code beside the message or cause. The code list is built at
 * construction: when the cause is itself an IAdESException its list is copied, then this
 * exception's own code is appended.
 */
package ru.ZalteVio.AdES.exception;

import java.util.Vector;

/**
 * An AdES failure with its error code; the code list holds the codes of the AdES failures that
 * caused it, then its own.
 */
public class AdESException extends Exception implements IAdESException {

    private final Integer errorCode;
    private final Vector errorCodeList;

    public AdESException(String message, Integer errorCode) {
        super(message);
        this.errorCode = errorCode;
        this.errorCodeList = codes(null, errorCode);
    }

    public AdESException(Throwable cause, Integer errorCode) {
        super(cause);
        this.errorCode = errorCode;
        this.errorCodeList = codes(cause, errorCode);
    }

    static Vector codes(Throwable cause, Integer errorCode) {
        // Example: a cause whose list is [5], with code 9, gives [5, 9], while a plain exception
        // or no cause gives [9]; the cause's own list is left unchanged.
        Vector codes = cause instanceof IAdESException ? new Vector(((IAdESException) cause).getErrorCodeList()) : new Vector();
        codes.add(errorCode);
        return codes;
    }

    @Override
    public Integer getErrorCode() {
        return errorCode;
    }

    @Override
    public Vector getErrorCodeList() {
        return errorCodeList;
    }
}
