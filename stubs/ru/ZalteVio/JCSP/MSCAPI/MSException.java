// Stand-in for the native CSP (MSCAPI bridge): a failure of a CSP call, with its error code in the
// message.
package ru.ZalteVio.JCSP.MSCAPI;

public class MSException extends Exception {

    /** NTE_BAD_ALGID */
    public static final int NTE_BAD_ALGID = 0x80090008;
    /** NTE_BAD_HASH */
    public static final int NTE_BAD_HASH = 0x80090002;

    public MSException(int code, String message) {
        super(message + " (0x" + Integer.toHexString(code) + ")");
    }
}
