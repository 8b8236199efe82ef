/*
 * Exposes the CSP's key containers through the KeyStore API, and every call goes straight to
 * KeyContainer instead of to state held in memory. Lookups by alias go through container(), which
 * turns CSP errors into KeyStoreException. Listings rebuild the name list from KeyContainer.list()
 * on every call, so size, aliases and membership follow the current containers. Keys are rebuilt
 * from the container's PKCS#8 bytes and certificates from its DER bytes; load and store do
 * nothing.
 */
package ru.ZalteVio.JCSP.KeyStore;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import ru.ZalteVio.JCP.params.AlgIdSpecForeign;
import ru.ZalteVio.JCP.params.OID;
import ru.ZalteVio.JCSP.Key.GostKeyFactory;
import ru.ZalteVio.JCSP.Key.PrivateKeySpec;
import ru.ZalteVio.JCSP.Key.rsa.RSAPrivateKey;
import ru.ZalteVio.JCSP.MSCAPI.KeyContainer;
import ru.ZalteVio.JCSP.MSCAPI.MSException;

/**
 * The key containers of the CSP as a key store: one key entry per container, by its name, with
 * the container's private key and certificate. Containers are made by the CSP (or imported);
 * setKeyEntry installs the certificate of an existing container.
 */
public class ContainerKeyStore extends KeyStoreSpi {

    /**
     * Returns null for a name with no container, and callers treat that as an absent entry.
     */
    private static KeyContainer container(String alias) throws KeyStoreException {
        try {
            return KeyContainer.find(alias);
        } catch (MSException e) {
            throw new KeyStoreException(e);
        }
    }

    /**
     * The password is not used: the key is read from the container as PKCS#8, and its algorithm
     * OID picks the factory. An absent alias gives null, while any read, parse or cast failure
     * becomes UnrecoverableKeyException with the cause attached.
     */
    @Override
    public Key engineGetKey(String alias, char[] password) throws UnrecoverableKeyException {
        try {
            KeyContainer container = container(alias);
            if (container == null) {
                return null;
            }
            byte[] pkcs8 = container.readPrivateKey();
            OID oid = new OID(PrivateKeyInfo.getInstance(pkcs8).getPrivateKeyAlgorithm().getAlgorithm().getId());
            // Every OID other than RSA is handed to GostKeyFactory.
            if (!oid.equals(AlgIdSpecForeign.OID_RSA)) {
                return GostKeyFactory.generatePrivate(pkcs8);
            }
            // The JDK RSA factory rebuilds the key; the cast only succeeds if the PKCS#8 carries
            // the CRT fields.
            RSAPrivateCrtKey rsa = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
            // The key size is the bit length of the modulus, so a 2048-bit modulus gives 2048.
            return new RSAPrivateKey(new PrivateKeySpec(new AlgIdSpecForeign(oid), rsa.getModulus().bitLength(), rsa));
        } catch (Exception e) {
            UnrecoverableKeyException ex = new UnrecoverableKeyException("Cannot read the key of " + alias);
            ex.initCause(e);
            throw ex;
        }
    }

    /**
     * The chain holds only the entry's own certificate, never its issuers, and is null when there
     * is no certificate.
     */
    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        Certificate certificate = engineGetCertificate(alias);
        return certificate == null ? null : new Certificate[] { certificate };
    }

    /**
     * A missing container, a container without a certificate, or any read or parse failure all
     * give null.
     */
    @Override
    public Certificate engineGetCertificate(String alias) {
        try {
            KeyContainer container = container(alias);
            byte[] der = container == null ? null : container.readCertificate();
            return der == null ? null : CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creation dates are not tracked, so this is always null.
     */
    @Override
    public Date engineGetCreationDate(String alias) {
        return null;
    }

    /**
     * Only writes chain[0] into a container that already exists. The key and password are ignored,
     * and a missing container or an empty chain throws.
     */
    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        KeyContainer container = container(alias);
        if (container == null || chain == null || chain.length == 0) {
            throw new KeyStoreException("The CSP makes containers; only the certificate of " + alias + " can be set");
        }
        try {
            container.writeCertificate(chain[0].getEncoded());
        } catch (Exception e) {
            throw new KeyStoreException(e);
        }
    }

    /**
     * Protected key bytes cannot be imported this way.
     */
    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("The CSP makes containers");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        throw new KeyStoreException("Containers hold key entries only");
    }

    /**
     * Deleting an alias that has no container does nothing.
     */
    @Override
    public void engineDeleteEntry(String alias) throws KeyStoreException {
        KeyContainer container = container(alias);
        if (container != null) {
            try {
                container.delete();
            } catch (MSException e) {
                throw new KeyStoreException(e);
            }
        }
    }

    /**
     * A listing failure yields an empty list, so the store then reports no aliases.
     */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        try {
            for (KeyContainer container : KeyContainer.list()) {
                names.add(container.getName());
            }
        } catch (MSException e) {
            // no keys folder: no containers
        }
        return names;
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(names());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return names().contains(alias);
    }

    @Override
    public int engineSize() {
        return names().size();
    }

    /**
     * Every container counts as a key entry, so this always matches containsAlias.
     */
    @Override
    public boolean engineIsKeyEntry(String alias) {
        return engineContainsAlias(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return false;
    }

    /**
     * Scans every container, reads its certificate and returns the first alias whose certificate
     * equals cert; Certificate.equals compares the encodings. Returns null when none match.
     */
    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        for (String alias : names()) {
            if (cert.equals(engineGetCertificate(alias))) {
                return alias;
            }
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        // containers are written as they change
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
        // containers are read from the CSP's keys folder as they are asked for
    }
}
