/*
 * EnvelopedException with a fixed message, for a recipient info of an unsupported kind; catching
 * EnvelopedException also catches it.
 */
package ru.ZalteVio.CAdES.exception;

/**
 * A recipient of a kind that is not supported.
 */
public class EnvelopedInvalidRecipientFormatException extends EnvelopedException {

    public EnvelopedInvalidRecipientFormatException() {
        super("A recipient of a kind that is not supported.");
    }
}
