/*
 * EnvelopedException with a fixed message, for a recipient that doesn't match the given
 * certificate; it adds no fields.
 */
package ru.ZalteVio.CAdES.exception;

/**
 * The recipient is not the one of the given certificate.
 */
public class EnvelopedWrongRecipientException extends EnvelopedException {

    public EnvelopedWrongRecipientException() {
        super("The recipient is not the one of the given certificate.");
    }
}
