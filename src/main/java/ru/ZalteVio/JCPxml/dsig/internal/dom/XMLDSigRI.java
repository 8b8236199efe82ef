/*
 * Registers a provider that copies every service name of Santuario's own provider, then points the
 * DOM signature and key info factories at this package's wrappers.
 */
package ru.ZalteVio.JCPxml.dsig.internal.dom;

import java.security.Provider;

/**
 * The "XMLDSig" provider: the DOM XML signature and key info factories, and Apache Santuario's
 * transforms and canonicalization methods.
 */
public final class XMLDSigRI extends Provider {

    public XMLDSigRI() {
        super("XMLDSig", 1.0, "XML digital signature factories over Apache Santuario");
        // Santuario's provider is final and owns its services: hand on their names
        for (Service s : new org.apache.jcp.xml.dsig.internal.dom.XMLDSigRI().getServices()) {
            // Keys take the "Type.Algorithm" form, mapped to the class name that implements the
            // service.
            String key = s.getType() + "." + s.getAlgorithm();
            put(key, s.getClassName());
            if (s.getAttribute("MechanismType") != null)
                put(key + " MechanismType", s.getAttribute("MechanismType"));
        }
        // Put after the loop, these entries replace any same keys copied from Santuario.
        put("XMLSignatureFactory.DOM", DOMXMLSignatureFactory.class.getName());
        put("KeyInfoFactory.DOM", DOMKeyInfoFactory.class.getName());
    }
}
