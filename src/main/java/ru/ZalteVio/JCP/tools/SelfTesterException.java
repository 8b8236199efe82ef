/*
 * Unchecked failure of a self-test, carrying a message, a cause or both.
 */
package ru.ZalteVio.JCP.tools;

public class SelfTesterException extends RuntimeException {

    public SelfTesterException(String message) {
        super(message);
    }

    public SelfTesterException(String message, Throwable cause) {
        super(message, cause);
    }

    public SelfTesterException(Throwable cause) {
        super(cause);
    }
}
