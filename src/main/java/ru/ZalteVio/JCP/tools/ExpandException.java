/*
 * A checked exception that carries only a message.
 */
package ru.ZalteVio.JCP.tools;

/**
 * A ${property} in a path template names no system property.
 */
public class ExpandException extends Exception {

    public ExpandException(String message) {
        super(message);
    }
}
