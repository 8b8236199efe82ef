package ru.ZalteVio.JCPxml.dsig.internal.dom;

import java.security.Provider;

/**
 * The "XMLDSig" provider: the DOM XML signature and key info factories.
 */
public final class XMLDSigRI extends Provider {

    public XMLDSigRI() {
        super("XMLDSig", 1.0, "XML digital signature factories over Apache Santuario");
        put("XMLSignatureFactory.DOM", DOMXMLSignatureFactory.class.getName());
        put("KeyInfoFactory.DOM", DOMKeyInfoFactory.class.getName());
    }
}
