/*
 * Sets up the content-encryption side of a CMS envelope. The constructor creates a fresh GOST28147
 * key and a random 8-byte IV from the configured provider, readies one cipher for encryption, and
 * builds the algorithm identifier that carries the IV and the parameter set. The envelope
 * generator then takes the identifier, wraps its output stream with the cipher, and hands the key
 * to recipient generators through getKey.
 */
package ru.ZalteVio.CAdES.envelope;

import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.bouncycastle.asn1.cryptopro.GOST28147Parameters;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.operator.GenericKey;
import org.bouncycastle.operator.OutputEncryptor;
import org.bouncycastle.operator.jcajce.JceGenericKey;

import ru.ZalteVio.CAdES.CAdESConfig;
import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.JCP.Key.SpecKey;

/**
 * Encrypts the content of an envelope with a new GOST28147 key (GOST 28147-89 CFB, RFC 4490):
 * id-Gost28147-89 with the IV and the key's parameter set.
 */
public class EnvelopeOutputEncryptor implements OutputEncryptor {

    private final SecretKey key;
    private final Cipher cipher;
    private final AlgorithmIdentifier algorithm;

    public EnvelopeOutputEncryptor() throws EnvelopedException {
        String provider = CAdESConfig.getDefaultEncryptionProvider();
        try {
            key = KeyGenerator.getInstance("GOST28147", provider).generateKey();
            // The same IV goes both into the cipher and into the algorithm identifier, so the
            // recipient can read it back and decrypt.
            byte[] iv = new byte[8];
            SecureRandom.getInstance("CPRandom", provider).nextBytes(iv);
            cipher = Cipher.getInstance("GOST28147", provider);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            // The parameter set is read from the generated key, which must be a SpecKey, so the
            // recipient decrypts with the same set the key was made with.
            ASN1ObjectIdentifier paramSet = new ASN1ObjectIdentifier(((SpecKey) key).getSpec().getParams().getOID().toString());
            algorithm = new AlgorithmIdentifier(CryptoProObjectIdentifiers.gostR28147_gcfb, new GOST28147Parameters(iv, paramSet));
        } catch (Exception e) {
            throw new EnvelopedException("Content encryption failed", e);
        }
    }

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return algorithm;
    }

    @Override
    public OutputStream getOutputStream(OutputStream out) {
        // Every stream shares the one cipher, so one encryptor serves a single content. The caller
        // must close the returned stream so the cipher's last bytes are written.
        return new CipherOutputStream(out, cipher);
    }

    @Override
    public GenericKey getKey() {
        // Carries the SecretKey itself, which KeyTransRecipientInfoGenerator takes back with
        // getRepresentation in order to wrap it.
        return new JceGenericKey(algorithm, key);
    }
}
