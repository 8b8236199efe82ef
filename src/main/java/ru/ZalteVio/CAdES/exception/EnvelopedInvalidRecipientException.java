/*
 * EnvelopedException with a fixed message, for an envelope none of whose recipients matches the
 * one asked for.
 */
package ru.ZalteVio.CAdES.exception;

/**
 * No recipient of the envelope is the given one.
 */
public class EnvelopedInvalidRecipientException extends EnvelopedException {

    public EnvelopedInvalidRecipientException() {
        super("No recipient of the envelope is the given one.");
    }
}
