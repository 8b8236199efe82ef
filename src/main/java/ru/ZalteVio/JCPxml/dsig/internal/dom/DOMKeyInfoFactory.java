/*
 * Exposes Apache Santuario's DOM KeyInfoFactory from this package by holding one and forwarding
 * every abstract method to it unchanged, so results, argument checks and exceptions are all the
 * inner factory's. getProvider and getMechanismType are final in KeyInfoFactory and are not
 * forwarded: they answer for this wrapper, which KeyInfoFactory.getInstance fills in, while the
 * inner factory, made with new, has neither set.
 */
package ru.ZalteVio.JCPxml.dsig.internal.dom;

import java.math.BigInteger;
import java.security.KeyException;
import java.security.PublicKey;
import java.util.List;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.URIDereferencer;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.KeyName;
import javax.xml.crypto.dsig.keyinfo.KeyValue;
import javax.xml.crypto.dsig.keyinfo.PGPData;
import javax.xml.crypto.dsig.keyinfo.RetrievalMethod;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.keyinfo.X509IssuerSerial;

/**
 * The DOM KeyInfoFactory: Apache Santuario's.
 */
public final class DOMKeyInfoFactory extends KeyInfoFactory {

    /**
     * Built together with the wrapper, so each wrapper instance has its own inner factory.
     */
    private final KeyInfoFactory santuario = new org.apache.jcp.xml.dsig.internal.dom.DOMKeyInfoFactory();

    @Override
    public KeyInfo newKeyInfo(List content) {
        return santuario.newKeyInfo(content);
    }

    @Override
    public KeyInfo newKeyInfo(List content, String id) {
        return santuario.newKeyInfo(content, id);
    }

    @Override
    public KeyName newKeyName(String name) {
        return santuario.newKeyName(name);
    }

    @Override
    public KeyValue newKeyValue(PublicKey key) throws KeyException {
        // A key the inner factory cannot represent surfaces as its KeyException.
        return santuario.newKeyValue(key);
    }

    @Override
    public PGPData newPGPData(byte[] keyId) {
        return santuario.newPGPData(keyId);
    }

    @Override
    public PGPData newPGPData(byte[] keyId, byte[] keyPacket, List other) {
        return santuario.newPGPData(keyId, keyPacket, other);
    }

    @Override
    public PGPData newPGPData(byte[] keyPacket, List other) {
        return santuario.newPGPData(keyPacket, other);
    }

    @Override
    public RetrievalMethod newRetrievalMethod(String uri) {
        return santuario.newRetrievalMethod(uri);
    }

    @Override
    public RetrievalMethod newRetrievalMethod(String uri, String type, List transforms) {
        return santuario.newRetrievalMethod(uri, type, transforms);
    }

    @Override
    public X509Data newX509Data(List content) {
        return santuario.newX509Data(content);
    }

    @Override
    public X509IssuerSerial newX509IssuerSerial(String issuerName, BigInteger serialNumber) {
        return santuario.newX509IssuerSerial(issuerName, serialNumber);
    }

    @Override
    public boolean isFeatureSupported(String feature) {
        // Features are the inner factory's, so this wrapper supports nothing beyond them.
        return santuario.isFeatureSupported(feature);
    }

    @Override
    public URIDereferencer getURIDereferencer() {
        return santuario.getURIDereferencer();
    }

    @Override
    public KeyInfo unmarshalKeyInfo(XMLStructure xmlStructure) throws MarshalException {
        // Reads the KeyInfo through Santuario's DOM code, so the structure must be one it accepts,
        // such as a DOMStructure; other types are rejected there.
        return santuario.unmarshalKeyInfo(xmlStructure);
    }
}
