/*
 * Base for TLS cipher suites: static lookups map a two-byte code or a name to a registered suite,
 * and instance methods perform the suite's asymmetric steps. These steps are ephemeral key
 * generator setup, CertificateVerify signing and checking, key-parameter matching and Finished
 * computation. Signing and verifying share applyDigest, which hands a copy of the running
 * handshake digest to the Signature object. Both reverse the signature bytes, so the bytes
 * exchanged are the reverse of what Signature produces and consumes. Subclasses supply key
 * exchange, record ciphers and key derivation, and initFlags decides which name tables accept a
 * suite.
 */
package ru.ZalteVio.ssl.android;

import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1Exception;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;

import javax.crypto.SecretKey;

import ru.ZalteVio.JCP.ASN.PKIX1Explicit88.SubjectPublicKeyInfo;
import ru.ZalteVio.JCP.Digest.DigestForSign;
import ru.ZalteVio.JCP.Key.MasterSecretInterface;
import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.tools.Array;
import ru.ZalteVio.ssl.android.suite.CipherSuiteBase;
import ru.ZalteVio.ssl.android.util.TLSSettings;
import ru.ZalteVio.ssl.android.util.cpSSLConfig;

public abstract class CipherSuite extends CipherSuiteBase implements Comparable {
    public static final CipherSuite EMPTY_RENEGOTIATION_SUITE;
    public static final CipherSuite NULL_SUITE;

    protected static boolean isDefaultEnabled() {
        return DEFAULT_ENABLED;
    }

    /**
     * Throws IllegalArgumentException when SSL3_CK_GVO is not found enabled in either name table.
     */
    public static CipherSuite getSsl3GvoSuite() {
        return lookupByName("SSL3_CK_GVO");
    }

    static {
        // NULL_SUITE is code 0x0000 and EMPTY_RENEGOTIATION_SUITE code 0x00FF; an unregistered
        // code still yields a placeholder suite, so neither field is null.
        NULL_SUITE = lookupByCode(0, 0);
        EMPTY_RENEGOTIATION_SUITE = getSuite(0, 255);
    }

    static CipherSuite lookupByCode(int high, int low) {
        // Masking keeps only the low byte of each argument, so a signed byte of -1 becomes 255;
        // high 0 and low 255 give code 0x00FF, which is 255.
        high &= 255;
        low &= 255;
        int code = (high << 8) | low;
        CipherSuite cipherSuite = (CipherSuite) SUITES_BY_CODE.get(code);
        if (cipherSuite != null) {
            return cipherSuite;
        }
        // Unknown codes never fail: the name shows both bytes in unpadded hexadecimal, so high 0
        // and low 255 give "Unknown 0x0:0xff".
        return new CipherSuiteImpl("Unknown 0x" + Integer.toString(high, 16) + ":0x" + Integer.toString(low, 16), code);
    }

    /**
     * The primary table is tried first, and the secondary one only when the name is missing there
     * or disabled for primary use; the fallback must itself be enabled for secondary use,
     * otherwise IllegalArgumentException is thrown.
     */
    static CipherSuite lookupByName(String name) {
        if (name != null) {
            CipherSuite cipherSuite = (CipherSuite) SUITES_BY_NAME_PRIMARY.get(name);
            if (cipherSuite == null || !cipherSuite.isEnabledFor(true)) {
                cipherSuite = (CipherSuite) SUITES_BY_NAME_SECONDARY.get(name);
                if (cipherSuite == null || !cipherSuite.isEnabledFor(false)) {
                    throw new IllegalArgumentException("Unsupported cipher suite: " + name);
                }
            }
            return cipherSuite;
        }
        throw new IllegalArgumentException("Name must not be null");
    }

    private void applyDigest(Signature signature, MessageDigest messageDigest) throws InvalidAlgorithmParameterException {
        try {
            // Working on a clone leaves the caller's handshake digest untouched, so it can still
            // be updated or used again after signing or verifying.
            messageDigest = (MessageDigest) messageDigest.clone();
            String signatureAlgorithm = signature.getAlgorithm();
            String digestAlgorithm = messageDigest.getAlgorithm();
            SSLLogger.subTraceFormat("Update signature: {0} [{1}]", signatureAlgorithm, digestAlgorithm);
            // The match is a plain substring test on the algorithm names; a digest whose name does
            // not occur in the signature algorithm name is rejected.
            if (signatureAlgorithm.contains(digestAlgorithm)) {
                signature.setParameter(new DigestForSign(messageDigest));
                return;
            }
            throw new InvalidAlgorithmParameterException("Digest object " + digestAlgorithm
                    + " can not be set to signature object " + signatureAlgorithm);
        } catch (CloneNotSupportedException e) {
            // A digest that cannot be cloned is reported as an unchecked ProviderException that
            // keeps the original cause.
            ProviderException providerException = new ProviderException();
            providerException.initCause(e);
            throw providerException;
        }
    }

    static Collection listSuites(boolean primary) {
        Collection suites = new ArrayList();
        // The map values are copied into a new list, so callers may sort or change it without
        // affecting the registry.
        suites.addAll((primary ? SUITES_BY_NAME_PRIMARY : SUITES_BY_NAME_SECONDARY).values());
        return suites;
    }

    static CipherSuite getSuite(int high, int low) {
        return lookupByCode(high, low);
    }

    /**
     * Algorithm, provider and parameters all come from the certificate's key; bad parameters
     * surface as IOException, while an unknown algorithm or provider becomes an unchecked
     * ProviderException.
     */
    public KeyPairGenerator createEphemeralKeyGenerator(Certificate certificate) throws IOException {
        String keyAlgorithm = getKeyAlgorithm(certificate);
        String keyProvider = getKeyProvider(certificate);
        SSLLogger.subSubTraceFormat("Ephemeral key generator: {0}, {1}", keyAlgorithm, keyProvider);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(keyAlgorithm, keyProvider);
            try {
                generator.initialize(getKeyAlgId(certificate));
                return generator;
            } catch (InvalidAlgorithmParameterException e) {
                throw new IOException("Invalid key parameters", e);
            }
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new ProviderException(keyProvider + " not available", e);
        }
    }

    public abstract KeyExchange createCipher(ExchangeParams exchangeParams, SecretKey secretKey) throws NoSuchAlgorithmException, NoSuchProviderException;

    public abstract RecordCipher createRecordCipher(CipherParams cipherParams, SecretKey secretKey, byte[] iv, boolean encrypt) throws NoSuchAlgorithmException;

    public boolean verifySignature(MessageDigest messageDigest, PublicKey publicKey, byte[] signature) throws NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException, InvalidAlgorithmParameterException, SignatureException, NoSuchProviderException {
        // The signature bytes are reversed in place
        Array.invByteOrder(signature);
        // The reversal above happens before any check, so the caller's array stays reversed even
        // when this method throws.
        Asn1BerDecodeBuffer buffer = new Asn1BerDecodeBuffer(publicKey.getEncoded());
        SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo();
        // Decoding checks that the public key has a valid SubjectPublicKeyInfo structure
        try {
            subjectPublicKeyInfo.decode(buffer);
        } catch (Asn1Exception | IOException e) {
            // A malformed key encoding is reported as InvalidKeySpecException, with the decoder
            // error as its cause.
            InvalidKeySpecException invalidKeySpecException = new InvalidKeySpecException();
            invalidKeySpecException.initCause(e);
            throw invalidKeySpecException;
        }
        buffer.reset();
        String signatureAlgorithm = getSignatureAlgorithm(publicKey);
        String provider = cpSSLConfig.getDefaultDigestSignatureSSLProvider();
        SSLLogger.subTraceFormat("Proceed certificate verify: {0}, {1}", signatureAlgorithm, provider);
        // The algorithm is chosen from the public key, but the provider comes from the SSL
        // configuration rather than from the key.
        Signature verifier = Signature.getInstance(signatureAlgorithm, provider);
        verifier.initVerify(publicKey);
        // Throws InvalidAlgorithmParameterException when the digest name is not part of the
        // verifier's algorithm name.
        applyDigest(verifier, messageDigest);
        return verifier.verify(signature);
    }

    /**
     * True only when the key's algorithm OID string equals the OID looked up for the given name; a
     * key that cannot be read gives false instead of an exception.
     */
    public boolean hasPublicKeyOid(Certificate certificate, String name) {
        try {
            AlgIdInterface keyAlgId = getKeyAlgId(certificate);
            String oid = getOidByName(name);
            SSLLogger.subSubTraceFormat("Public key OID: {0} [{1}]", oid, name);
            return keyAlgId.getOID().toString().equals(oid);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fixed DH needs the setting to be on, and both keys must share the same signature, digest and
     * encryption parameter OIDs; an unreadable key yields false.
     */
    public boolean isFixedDhMatch(Certificate certificate, X509Certificate peerCertificate) {
        if (!TLSSettings.getTlsClientFixedDhAllowed()) {
            SSLLogger.trace("Setting tls_client_fixed_DH not allowed.");
            return false;
        }
        try {
            AlgIdInterface keyAlgId = getKeyAlgId(certificate);
            AlgIdInterface peerKeyAlgId = getKeyAlgId(peerCertificate);
            return peerKeyAlgId.getSignParams().getOID().equals(keyAlgId.getSignParams().getOID()) && peerKeyAlgId.getDigestParams().getOID().equals(keyAlgId.getDigestParams().getOID()) && peerKeyAlgId.getCryptParams().getOID().equals(keyAlgId.getCryptParams().getOID());
        } catch (IOException e) {
            return false;
        }
    }

    public boolean isEnabledFor(boolean primary) {
        return primary ? this.enabledForPrimary : this.enabledForSecondary;
    }

    public byte[] createCertificateVerify(MessageDigest messageDigest, PrivateKey privateKey, SecureRandom secureRandom) throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException, SignatureException, NoSuchProviderException {
        String signatureAlgorithm = getSignatureAlgorithm(privateKey);
        String provider = cpSSLConfig.getDefaultDigestSignatureSSLProvider();
        SSLLogger.subTraceFormat("Create certificate verify: {0}, {1}", signatureAlgorithm, provider);
        Signature signer = Signature.getInstance(signatureAlgorithm, provider);
        signer.initSign(privateKey, secureRandom);
        applyDigest(signer, messageDigest);
        // The produced signature is then reversed in place, mirroring verifySignature, which
        // reverses the received bytes before checking them.
        byte[] signature = signer.sign();
        // The signature bytes are reversed in place
        Array.invByteOrder(signature);
        return signature;
    }

    public byte[] computeFinished(byte[] handshakeHash, int sender, MasterSecretInterface masterSecret) throws InvalidKeyException {
        byte[] label;
        // Sender 1 selects the client label and 2 the server label; any other value throws an
        // unchecked exception before the master secret is used.
        if (sender == 1) {
            label = CLIENT_FINISHED_LABEL;
        } else if (sender == 2) {
            label = SERVER_FINISHED_LABEL;
        } else {
            throw new RuntimeException("Invalid sender: " + sender);
        }
        return masterSecret.computeFinished(label, handshakeHash);
    }

    public abstract SecretKey deriveSecretKey(byte[] clientRandom, byte[] serverRandom, byte[] preMaster, PrivateKey privateKey, PublicKey publicKey, boolean client) throws IOException, InvalidKeyException;

    public abstract byte[] computeKeyExchange(byte[] clientRandom, byte[] serverRandom, PrivateKey privateKey, PublicKey publicKey, PublicKey otherKey) throws IOException, InvalidKeyException;

    public boolean isPrimary() {
        return this.primary;
    }

    @Override
    public int compareTo(Object other) {
        // Subtracting this priority from the other's sorts by descending priority: with
        // this.priority 5 and other 10 the result is 5, so this suite sorts after the other.
        return ((CipherSuite) other).priority - this.priority;
    }

    protected void initFlags() {
        // Only four names are accepted and any other name throws. The first three are always
        // enabled for secondary lookup, and SSL3_CK_GVO only when defaults enable it. Every
        // accepted suite is then enabled for primary lookup.
        if (this.suiteName.equals("TLS_CIPHER_2012") || this.suiteName.equals("TLS_CIPHER_2001") || this.suiteName.equals("SSL3_CK_GVO_KB2")) {
            this.enabledForSecondary = true;
        } else if (this.suiteName.equals("SSL3_CK_GVO")) {
            this.enabledForSecondary = isDefaultEnabled();
        } else {
            throw new RuntimeException("Invalid suite name");
        }
        this.enabledForPrimary = true;
    }

    @Override
    public String toString() {
        return this.suiteName;
    }
}
