/*
 * Opens the key of a KeyTransRecipientInfo that carries a GostR3410-KeyTransport, for the holder
 * of the private key. It reshapes the transport's fields into the inputs KeyAgreeDecryptor
 * expects, so the agreement, the unwrap and the content cipher live in one place. It reads the
 * structure that KeyTransRecipientInfoGenerator writes.
 */
package ru.ZalteVio.CAdES.envelope.keytrans;

import java.security.PrivateKey;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.cryptopro.Gost2814789EncryptedKey;
import org.bouncycastle.asn1.cryptopro.Gost2814789KeyWrapParameters;
import org.bouncycastle.asn1.cryptopro.GostR3410KeyTransport;
import org.bouncycastle.asn1.cryptopro.GostR3410TransportParameters;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cms.KeyTransRecipient;
import org.bouncycastle.cms.RecipientOperator;
import org.bouncycastle.util.Arrays;

import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.CAdES.keyagree.KeyAgreeDecryptor;
import ru.ZalteVio.JCP.ASN.GostR3410_EncryptionSyntax._GostR3410_EncryptionSyntaxValues;
import ru.ZalteVio.JCP.params.OID;

/**
 * The recipient of a GOST R 34.10 key transport: the agreement with the ephemeral key and ukm of
 * the GostR3410-KeyTransport, then the content, as KeyAgreeDecryptor does.
 */
public class KeyTransRecipientDecryptor implements KeyTransRecipient {

    private final PrivateKey privateKey;

    public KeyTransRecipientDecryptor(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    @Override
    public RecipientOperator getRecipientOperator(AlgorithmIdentifier keyEncryptionAlgorithm,
            AlgorithmIdentifier contentEncryptionAlgorithm, byte[] encryptedContentKey) throws EnvelopedException {
        try {
            // A malformed structure surfaces as a runtime exception from ASN.1 parsing and is
            // turned into an EnvelopedException below.
            GostR3410KeyTransport transport = GostR3410KeyTransport.getInstance(encryptedContentKey);
            GostR3410TransportParameters parameters = transport.getTransportParameters();
            Gost2814789EncryptedKey key = transport.getSessionEncryptedKey();
            // KeyAgreeDecryptor reads the wrap's parameter set from the parameters of the key
            // encryption algorithm. So a key wrap identifier carrying the transport's encryption
            // parameter set is built here and nested as those parameters.
            AlgorithmIdentifier keyWrap = new AlgorithmIdentifier(
                new ASN1ObjectIdentifier(new OID(_GostR3410_EncryptionSyntaxValues.id_Gost28147_89_None_KeyWrap).toString()),
                new Gost2814789KeyWrapParameters(parameters.getEncryptionParamSet()));
            // The ephemeral key acts as the sender's key for the agreement, and the ukm becomes an
            // octet string. The encrypted key and then the MAC are joined back into one array, for
            // example 32 + 4 bytes into 36, the layout the generator split.
            return new RecipientOperator(new KeyAgreeDecryptor(privateKey,
                new AlgorithmIdentifier(keyEncryptionAlgorithm.getAlgorithm(), keyWrap), contentEncryptionAlgorithm,
                parameters.getEphemeralPublicKey(), new DEROctetString(parameters.getUkm()),
                Arrays.concatenate(key.getEncryptedKey(), key.getMacKey())));
        } catch (EnvelopedException e) {
            // An EnvelopedException from KeyAgreeDecryptor passes through unchanged; only other
            // runtime failures get the key transport message.
            throw e;
        } catch (RuntimeException e) {
            throw new EnvelopedException("Invalid key transport", e);
        }
    }
}
