/*
 * Plugs into Santuario's resource resolution to turn a bare "#id" reference into the element
 * carrying that id. engineCanResolveURI picks the URIs; engineResolveURI then walks the
 * referencing document with find and wraps the match as signature input.
 */
package ru.ZalteVio.JCPxml.utility;

import org.apache.xml.security.signature.XMLSignatureInput;
import org.apache.xml.security.utils.resolver.ResourceResolverContext;
import org.apache.xml.security.utils.resolver.ResourceResolverException;
import org.apache.xml.security.utils.resolver.ResourceResolverSpi;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Resolves same-document references "#value" to the element whose Id (or ID, id) attribute has
 * that value, whether or not the attribute is declared an ID.
 */
public class DocumentIdResolver extends ResourceResolverSpi {

    @Override
    public boolean engineCanResolveURI(ResourceResolverContext context) {
        String uri = context.uriToResolve;
        // XPointer fragments such as "#xpointer(id('a'))" are left to other resolvers.
        return uri != null && uri.startsWith("#") && !uri.startsWith("#xpointer(");
    }

    @Override
    public XMLSignatureInput engineResolveURI(ResourceResolverContext context) throws ResourceResolverException {
        String id = context.uriToResolve.substring(1);
        // The search starts at the root element of the document owning the URI attribute, so
        // context.attr must be set.
        Element element = find(context.attr.getOwnerDocument().getDocumentElement(), id);
        if (element == null) {
            throw new ResourceResolverException("No element with Id " + id, context.uriToResolve, context.baseUri);
        }
        XMLSignatureInput input = new XMLSignatureInput(element);
        // Comment nodes are dropped, as a bare-name same-document reference requires in XML
        // Signature.
        input.setExcludeComments(true);
        input.setMIMEType("text/xml");
        // E.g. base "file:/doc.xml" and "#body" give "file:/doc.xml#body".
        input.setSourceURI(context.baseUri != null ? context.baseUri.concat(context.uriToResolve) : context.uriToResolve);
        return input;
    }

    private static Element find(Element element, String id) {
        // Each element is tested on Id, then ID, then id before its children are searched, so the
        // first match in document order wins.
        for (String name : new String[] { "Id", "ID", "id" }) {
            if (id.equals(element.getAttribute(name))) {
                return element;
            }
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element) {
                Element found = find((Element) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
