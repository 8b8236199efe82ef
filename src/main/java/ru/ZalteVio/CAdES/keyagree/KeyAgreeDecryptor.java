/*
 * Recovers the content key for a GOST envelope recipient and sets up decryption of the content.
 * The constructor does all the work: it reads the key wrap parameter set, rebuilds the sender's
 * public key, and repeats the VKO agreement with the recipient's private key and the ukm. It then
 * unwraps the content key, binds it to the content's parameter set, and initialises one cipher
 * with the content IV. After that, the two methods only hand out the identifier and a decrypting
 * stream.
 */
package ru.ZalteVio.CAdES.keyagree;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.cryptopro.GOST28147Parameters;
import org.bouncycastle.asn1.cryptopro.Gost2814789KeyWrapParameters;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.operator.InputDecryptor;

import ru.ZalteVio.CAdES.CAdESConfig;
import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.JCP.Key.SpecKey;
import ru.ZalteVio.JCP.params.CryptParamsSpec;
import ru.ZalteVio.JCP.params.OID;
import ru.ZalteVio.JCSP.Key.Gost28147KeySpec;
import ru.ZalteVio.JCSP.Key.GostSecretKey;

/**
 * Decrypts an envelope's content for a GOST recipient: the VKO agreement of the recipient's key
 * with the sender's key and the ukm gives the key encryption key, which unwraps the content key
 * (SIMPLE_EXPORT with the key wrap's parameter set); the content is GOST 28147-89 CFB.
 */
public class KeyAgreeDecryptor implements InputDecryptor {

    /**
     * Returned unchanged by getAlgorithmIdentifier.
     */
    private final AlgorithmIdentifier contentEncryptionAlgorithm;
    private final Cipher cipher;

    /**
     * @param keyEncryptionAlgorithm the agreement, whose parameters are the key wrap algorithm
     * @param contentEncryptionAlgorithm id-Gost28147-89 with the IV and the parameter set
     */
    public KeyAgreeDecryptor(PrivateKey privateKey, AlgorithmIdentifier keyEncryptionAlgorithm,
            AlgorithmIdentifier contentEncryptionAlgorithm, SubjectPublicKeyInfo senderPublicKey,
            ASN1OctetString userKeyingMaterial, byte[] encryptedKey) throws EnvelopedException {
        this.contentEncryptionAlgorithm = contentEncryptionAlgorithm;
        String provider = CAdESConfig.getDefaultEncryptionProvider();
        try {
            // The key encryption algorithm's parameters must themselves be an AlgorithmIdentifier,
            // the key wrap, whose parameters hold Gost2814789KeyWrapParameters;
            // KeyTransRecipientDecryptor builds exactly this nesting.
            AlgorithmIdentifier keyWrap = AlgorithmIdentifier.getInstance(keyEncryptionAlgorithm.getParameters());
            OID wrapParamSet = new OID(Gost2814789KeyWrapParameters.getInstance(keyWrap.getParameters()).getEncryptionParamSet().getId());
            // The sender's key is rebuilt with the recipient key's algorithm, so both keys must be
            // of the same family.
            PublicKey sender = KeyFactory.getInstance(privateKey.getAlgorithm(), provider)
                .generatePublic(new X509EncodedKeySpec(senderPublicKey.getEncoded()));
            KeyAgreement agreement = KeyAgreement.getInstance(privateKey.getAlgorithm(), provider);
            // The ukm bytes act as the agreement's IV parameter, matching how the generator made
            // its agreement.
            agreement.init(privateKey, new IvParameterSpec(userKeyingMaterial.getOctets()));
            agreement.doPhase(sender, true);
            // The agreed GOST28147 key serves only as the key encryption key for the unwrap below.
            SecretKey kek = agreement.generateSecret("GOST28147");
            Cipher unwrap = Cipher.getInstance("GOST28147/SIMPLE_EXPORT/NoPadding", provider);
            // Unwrap uses the parameter set from the key wrap parameters, the same set the
            // generator wrapped with.
            unwrap.init(Cipher.UNWRAP_MODE, kek, CryptParamsSpec.getInstance(wrapParamSet));
            SecretKey wrapped = (SecretKey) unwrap.unwrap(encryptedKey, "GOST28147", Cipher.SECRET_KEY);

            GOST28147Parameters content = GOST28147Parameters.getInstance(contentEncryptionAlgorithm.getParameters());
            // The unwrapped key's bytes are taken out of its spec and placed in a new key bound to
            // the content's parameter set, because the content may use a different set from the
            // wrap. The unwrapped key must be a SpecKey with a Gost28147KeySpec.
            SecretKey contentKey = new GostSecretKey(new Gost28147KeySpec(CryptParamsSpec.getInstance(
                new OID(content.getEncryptionParamSet().getId())), ((Gost28147KeySpec) ((SpecKey) wrapped).getSpec()).getKey(), null));
            cipher = Cipher.getInstance("GOST28147", provider);
            // The IV comes from the content algorithm's GOST28147Parameters, the IV that
            // EnvelopeOutputEncryptor drew at random.
            cipher.init(Cipher.DECRYPT_MODE, contentKey, new IvParameterSpec(content.getIV()));
        } catch (Exception e) {
            throw new EnvelopedException("Content key decryption failed", e);
        }
    }

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return contentEncryptionAlgorithm;
    }

    @Override
    public InputStream getInputStream(InputStream in) {
        return new CipherInputStream(in, cipher);
    }
}
