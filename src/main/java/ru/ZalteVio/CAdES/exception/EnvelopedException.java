/*
 * Base of the envelope failures; as a CMSException, it can be thrown from the Bouncy Castle
 * recipient and generator methods that declare CMSException.
 */
package ru.ZalteVio.CAdES.exception;

import org.bouncycastle.cms.CMSException;

/**
 * A failure of a CMS envelope.
 */
public class EnvelopedException extends CMSException {

    public EnvelopedException(String message) {
        super(message);
    }

    public EnvelopedException(String message, Exception cause) {
        super(message, cause);
    }
}
