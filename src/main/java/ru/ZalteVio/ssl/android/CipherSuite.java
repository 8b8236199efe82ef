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
     * Goes through lookupByName, so this throws IllegalArgumentException unless the name is
     * registered and enabled.
     */
    public static CipherSuite getSsl3GvoSuite() {
        return lookupByName("SSL3_CK_GVO");
    }

    static {
        // The superclass is initialized first, so the code table is already filled here. Code
        // 0x0000 and 0x00FF always yield a suite, since lookupByCode never returns null.
        NULL_SUITE = lookupByCode(0, 0);
        EMPTY_RENEGOTIATION_SUITE = getSuite(0, 255);
    }

    static CipherSuite lookupByCode(int i, int i2) {
        // Masking keeps each byte in 0..255, so a signed byte such as -1 becomes 255; (0 << 8) |
        // 255 gives code 0x00FF = 255.
        i &= 255;
        i2 &= 255;
        int i3 = (i << 8) | i2;
        CipherSuite cipherSuite = (CipherSuite) SUITES_BY_CODE.get(i3);
        if (cipherSuite != null) {
            return cipherSuite;
        }
        // An unknown code gets a new, unregistered suite on every call, named without zero
        // padding, e.g. "Unknown 0x0:0xff".
        return new CipherSuiteImpl("Unknown 0x" + Integer.toString(i, 16) + ":0x" + Integer.toString(i2, 16), i3);
    }

    /**
     * The primary table is used only if its suite is enabled for primary; otherwise the secondary
     * table is tried with its own flag. A null name, or a name found in neither table, throws
     * IllegalArgumentException.
     */
    static CipherSuite lookupByName(String str) {
        StringBuilder stringBuilder;
        if (str != null) {
            CipherSuite cipherSuite = (CipherSuite) SUITES_BY_NAME_PRIMARY.get(str);
            if (cipherSuite == null || !cipherSuite.isEnabledFor(true)) {
                cipherSuite = (CipherSuite) SUITES_BY_NAME_SECONDARY.get(str);
                if (cipherSuite == null || !cipherSuite.isEnabledFor(false)) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("Unsupported cipher suite: ");
                    stringBuilder.append(str);
                    throw new IllegalArgumentException(stringBuilder.toString());
                }
            }
            return cipherSuite;
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append("Name must not be null");
        stringBuilder.append("");
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    /**
     * The digest is cloned, so the caller's running hash is not consumed. It is accepted only if
     * the signature algorithm name contains the digest algorithm name as a substring.
     */
    private void applyDigest(Signature signature, MessageDigest messageDigest) throws InvalidAlgorithmParameterException {
        try {
            messageDigest = (MessageDigest) messageDigest.clone();
            String algorithm = signature.getAlgorithm();
            String algorithm2 = messageDigest.getAlgorithm();
            SSLLogger.subTraceFormat("Update signature: {0} [{1}]", algorithm, algorithm2);
            if (algorithm.contains(algorithm2)) {
                signature.setParameter(new ru.ZalteVio.JCP.Digest.DigestForSign(messageDigest));
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Digest object ");
            stringBuilder.append(algorithm2);
            stringBuilder.append(" can not be set to signature object ");
            stringBuilder.append(algorithm);
            throw new InvalidAlgorithmParameterException(stringBuilder.toString());
        } catch (CloneNotSupportedException e) {
            ProviderException providerException = new ProviderException();
            providerException.initCause(e);
            throw providerException;
        }
    }

    /**
     * Returns a new list; changing it does not touch the suite tables.
     */
    static Collection listSuites(boolean z) {
        Collection arrayList = new ArrayList();
        arrayList.addAll((z ? SUITES_BY_NAME_PRIMARY : SUITES_BY_NAME_SECONDARY).values());
        return arrayList;
    }

    static CipherSuite getSuite(int i, int i2) {
        return lookupByCode(i, i2);
    }

    /**
     * A missing algorithm or provider becomes ProviderException; rejected key parameters become
     * IOException.
     */
    public KeyPairGenerator createEphemeralKeyGenerator(Certificate certificate) throws IOException {
        String keyAlgorithm = getKeyAlgorithm(certificate);
        String keyProvider = getKeyProvider(certificate);
        SSLLogger.subSubTraceFormat("Ephemeral key generator: {0}, {1}", keyAlgorithm, keyProvider);
        try {
            KeyPairGenerator instance = KeyPairGenerator.getInstance(keyAlgorithm, keyProvider);
            try {
                instance.initialize(getKeyAlgId(certificate));
                return instance;
            } catch (InvalidAlgorithmParameterException e) {
                IOException iOException = new IOException("Invalid key parameters");
                iOException.initCause(e);
                throw iOException;
            }
        } catch (NoSuchAlgorithmException e2) {
            ProviderException providerException = new ProviderException(keyProvider + " not available");
            providerException.initCause(e2);
            throw providerException;
        } catch (NoSuchProviderException e22) {
            ProviderException providerException2 = new ProviderException(keyProvider + " not available");
            providerException2.initCause(e22);
            throw providerException2;
        }
    }

    public abstract KeyExchange createCipher(ExchangeParams exchangeParams, SecretKey secretKey) throws NoSuchAlgorithmException, NoSuchProviderException;

    public abstract RecordCipher createRecordCipher(CipherParams cipherParams, SecretKey secretKey, byte[] bArr, boolean z) throws NoSuchAlgorithmException;

    /**
     * The caller's signature array stays reversed after this call. The key must decode as
     * SubjectPublicKeyInfo before any verification.
     */
    public boolean verifySignature(MessageDigest messageDigest, PublicKey publicKey, byte[] bArr) throws NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException, InvalidAlgorithmParameterException, SignatureException, NoSuchProviderException {
        // The signature bytes are reversed in place
        Array.invByteOrder(bArr);
        byte[] encoded = publicKey.getEncoded();
        Asn1BerDecodeBuffer asn1BerDecodeBuffer = new Asn1BerDecodeBuffer(encoded);
        SubjectPublicKeyInfo subjectPublicKeyInfo = new SubjectPublicKeyInfo();
        // Decoding checks that the public key has a valid SubjectPublicKeyInfo structure
        try {
            subjectPublicKeyInfo.decode(asn1BerDecodeBuffer);
        } catch (Asn1Exception e) {
            InvalidKeySpecException invalidKeySpecException = new InvalidKeySpecException();
            invalidKeySpecException.initCause(e);
            throw invalidKeySpecException;
        } catch (IOException e2) {
            InvalidKeySpecException invalidKeySpecException = new InvalidKeySpecException();
            invalidKeySpecException.initCause(e2);
            throw invalidKeySpecException;
        }
        asn1BerDecodeBuffer.reset();
        String signatureAlgorithm = getSignatureAlgorithm(publicKey);
        String defaultDigestSignatureSSLProvider = cpSSLConfig.getDefaultDigestSignatureSSLProvider();
        SSLLogger.subTraceFormat("Proceed certificate verify: {0}, {1}", signatureAlgorithm, defaultDigestSignatureSSLProvider);
        Signature instance = Signature.getInstance(signatureAlgorithm, defaultDigestSignatureSSLProvider);
        instance.initVerify(publicKey);
        applyDigest(instance, messageDigest);
        return instance.verify(bArr);
    }

    public boolean hasPublicKeyOid(Certificate certificate, String str) {
        try {
            AlgIdInterface keyAlgId = getKeyAlgId(certificate);
            String oid = getOidByName(str);
            SSLLogger.subSubTraceFormat("Public key OID: {0} [{1}]", oid, str);
            // If the key parameters cannot be read, the certificate is treated as not matching.
            return keyAlgId.getOID().toString().equals(oid);
        } catch (IOException unused) {
            return false;
        }
    }

    /**
     * Needs the fixed-DH setting enabled, and the sign, digest and crypt parameter OIDs of both
     * certificates must all be equal.
     */
    public boolean isFixedDhMatch(Certificate certificate, X509Certificate x509Certificate) {
        if (!TLSSettings.getTlsClientFixedDhAllowed()) {
            SSLLogger.trace("Setting tls_client_fixed_DH not allowed.");
            return false;
        }
        try {
            AlgIdInterface keyAlgId = getKeyAlgId(certificate);
            AlgIdInterface keyAlgId2 = getKeyAlgId(x509Certificate);
            if (keyAlgId2.getSignParams().getOID().equals(keyAlgId.getSignParams().getOID()) && keyAlgId2.getDigestParams().getOID().equals(keyAlgId.getDigestParams().getOID()) && keyAlgId2.getCryptParams().getOID().equals(keyAlgId.getCryptParams().getOID())) {
                return true;
            }
            return false;
        } catch (IOException unused) {
            return false;
        }
    }

    public boolean isEnabledFor(boolean z) {
        return z ? this.enabledForPrimary : this.enabledForSecondary;
    }

    /**
     * The order here mirrors verifySignature: sign first, then reverse. verifySignature reverses
     * before verifying.
     */
    public byte[] createCertificateVerify(MessageDigest messageDigest, PrivateKey privateKey, SecureRandom secureRandom) throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException, SignatureException, NoSuchProviderException {
        String signatureAlgorithm = getSignatureAlgorithm(privateKey);
        String defaultDigestSignatureSSLProvider = cpSSLConfig.getDefaultDigestSignatureSSLProvider();
        SSLLogger.subTraceFormat("Create certificate verify: {0}, {1}", signatureAlgorithm, defaultDigestSignatureSSLProvider);
        Signature instance = Signature.getInstance(signatureAlgorithm, defaultDigestSignatureSSLProvider);
        instance.initSign(privateKey, secureRandom);
        applyDigest(instance, messageDigest);
        byte[] signature = instance.sign();
        // The signature bytes are reversed in place
        Array.invByteOrder(signature);
        return signature;
    }

    public byte[] computeFinished(byte[] bArr, int i, MasterSecretInterface masterSecretInterface) throws InvalidKeyException {
        byte[] label;
        // Sender 1 selects the client label and 2 the server label; any other value throws
        // RuntimeException.
        if (i == 1) {
            label = CLIENT_FINISHED_LABEL;
        } else if (i == 2) {
            label = SERVER_FINISHED_LABEL;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Invalid sender: ");
            stringBuilder.append(i);
            throw new RuntimeException(stringBuilder.toString());
        }
        return masterSecretInterface.computeFinished(label, bArr);
    }

    public abstract SecretKey deriveSecretKey(byte[] bArr, byte[] bArr2, byte[] bArr3, PrivateKey privateKey, PublicKey publicKey, boolean z) throws IOException, InvalidKeyException;

    public abstract byte[] computeKeyExchange(byte[] bArr, byte[] bArr2, PrivateKey privateKey, PublicKey publicKey, PublicKey publicKey2) throws IOException, InvalidKeyException;

    public boolean isPrimary() {
        return this.primary;
    }

    @Override
    public int compareTo(Object obj) {
        // Sorts by descending priority. For this.priority = 10 and other = 5, the result is 5 - 10
        // = -5, so this suite comes first.
        return ((CipherSuite) obj).priority - this.priority;
    }

    /**
     * Only these four names are accepted; any other throws. Every accepted suite is enabled for
     * primary. SSL3_CK_GVO follows DEFAULT_ENABLED for secondary.
     */
    protected void initFlags() {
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
