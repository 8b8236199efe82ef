/*
 * Exposes Apache Santuario's DOM XMLSignatureFactory from this package by holding one and
 * forwarding each abstract method to it with the same arguments. Built objects, algorithm lookups
 * and unmarshalling are therefore all Santuario's, as are the null and type checks and the
 * exceptions they raise. getProvider and getMechanismType are final in XMLSignatureFactory, so
 * they are not forwarded: they report this wrapper, filled in by XMLSignatureFactory.getInstance,
 * while the inner factory, made with new, has neither set.
 */
package ru.ZalteVio.JCPxml.dsig.internal.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.xml.crypto.Data;
import javax.xml.crypto.MarshalException;
import javax.xml.crypto.URIDereferencer;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Manifest;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignatureProperties;
import javax.xml.crypto.dsig.SignatureProperty;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLObject;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.XMLValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.DigestMethodParameterSpec;
import javax.xml.crypto.dsig.spec.SignatureMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;

/**
 * The DOM XMLSignatureFactory: Apache Santuario's.
 */
public final class DOMXMLSignatureFactory extends XMLSignatureFactory {

    /**
     * Made with each wrapper, so wrappers never share an inner factory.
     */
    private final XMLSignatureFactory santuario = new org.apache.jcp.xml.dsig.internal.dom.DOMXMLSignatureFactory();

    @Override
    public XMLSignature newXMLSignature(SignedInfo si, KeyInfo ki) {
        // The short form leaves out the objects and both ids; the long form passes them on as
        // given.
        return santuario.newXMLSignature(si, ki);
    }

    @Override
    public XMLSignature newXMLSignature(SignedInfo si, KeyInfo ki, List objects, String id, String signatureValueId) {
        return santuario.newXMLSignature(si, ki, objects, id, signatureValueId);
    }

    @Override
    public Reference newReference(String uri, DigestMethod dm) {
        // uri may be null, as XML Signature allows one Reference without a URI.
        return santuario.newReference(uri, dm);
    }

    @Override
    public Reference newReference(String uri, DigestMethod dm, List transforms, String type, String id) {
        return santuario.newReference(uri, dm, transforms, type, id);
    }

    @Override
    public Reference newReference(String uri, DigestMethod dm, List transforms, String type, String id, byte[] digestValue) {
        // Passes a ready digest value on together with the other fields.
        return santuario.newReference(uri, dm, transforms, type, id, digestValue);
    }

    @Override
    public Reference newReference(String uri, DigestMethod dm, List appliedTransforms, Data result, List transforms,
            String type, String id) {
        // appliedTransforms have already been run and result holds their output; transforms are
        // the ones still to apply when signing.
        return santuario.newReference(uri, dm, appliedTransforms, result, transforms, type, id);
    }

    @Override
    public SignedInfo newSignedInfo(CanonicalizationMethod cm, SignatureMethod sm, List references) {
        // An empty references list is refused by the inner factory with IllegalArgumentException.
        return santuario.newSignedInfo(cm, sm, references);
    }

    @Override
    public SignedInfo newSignedInfo(CanonicalizationMethod cm, SignatureMethod sm, List references, String id) {
        return santuario.newSignedInfo(cm, sm, references, id);
    }

    @Override
    public XMLObject newXMLObject(List content, String id, String mimeType, String encoding) {
        return santuario.newXMLObject(content, id, mimeType, encoding);
    }

    @Override
    public Manifest newManifest(List references) {
        return santuario.newManifest(references);
    }

    @Override
    public Manifest newManifest(List references, String id) {
        return santuario.newManifest(references, id);
    }

    @Override
    public SignatureProperty newSignatureProperty(List content, String target, String id) {
        return santuario.newSignatureProperty(content, target, id);
    }

    @Override
    public SignatureProperties newSignatureProperties(List properties, String id) {
        return santuario.newSignatureProperties(properties, id);
    }

    @Override
    public DigestMethod newDigestMethod(String algorithm, DigestMethodParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // Algorithms are looked up by URI in the inner factory: an unknown URI gives
        // NoSuchAlgorithmException and unsuitable params InvalidAlgorithmParameterException; the
        // same holds for the method factories below.
        return santuario.newDigestMethod(algorithm, params);
    }

    @Override
    public SignatureMethod newSignatureMethod(String algorithm, SignatureMethodParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        return santuario.newSignatureMethod(algorithm, params);
    }

    @Override
    public Transform newTransform(String algorithm, TransformParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        return santuario.newTransform(algorithm, params);
    }

    @Override
    public Transform newTransform(String algorithm, XMLStructure params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // This form takes the parameters as markup to be read, not as a parameter spec.
        return santuario.newTransform(algorithm, params);
    }

    @Override
    public CanonicalizationMethod newCanonicalizationMethod(String algorithm, C14NMethodParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        return santuario.newCanonicalizationMethod(algorithm, params);
    }

    @Override
    public CanonicalizationMethod newCanonicalizationMethod(String algorithm, XMLStructure params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        return santuario.newCanonicalizationMethod(algorithm, params);
    }

    @Override
    public XMLSignature unmarshalXMLSignature(XMLValidateContext context) throws MarshalException {
        // Unmarshals the Signature at the context's node; the inner factory works only with DOM
        // contexts and DOM structures.
        return santuario.unmarshalXMLSignature(context);
    }

    @Override
    public XMLSignature unmarshalXMLSignature(XMLStructure xmlStructure) throws MarshalException {
        return santuario.unmarshalXMLSignature(xmlStructure);
    }

    @Override
    public boolean isFeatureSupported(String feature) {
        // A feature counts as supported only if the Santuario factory supports it.
        return santuario.isFeatureSupported(feature);
    }

    @Override
    public URIDereferencer getURIDereferencer() {
        // This is the dereferencer a crypto context falls back on when it has none of its own.
        return santuario.getURIDereferencer();
    }
}
