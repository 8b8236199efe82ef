/*
 * Names the enveloped-signature transform by a fixed XML-DSig algorithm URI, and returns that same
 * URI on every call.
 */
package ru.ZalteVio.XAdES.transform;

/**
 * The enveloped-signature transform: the signature is left out of the element it signs.
 */
public class EnvelopedTransform implements Transform {

    @Override
    public String getAlgorithm() {
        return "http://www.w3.org/2000/09/xmldsig#enveloped-signature";
    }
}
