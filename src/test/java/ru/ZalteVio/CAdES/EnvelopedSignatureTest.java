/*
 * Checks the EnvelopedSignature round trip. setUp makes three self-signed certificates over fresh
 * key pairs from TestCerts. envelope() streams DATA to one key-agreement and one key-transport
 * recipient through open, two update calls and close, and reader wraps the resulting bytes for
 * decryption. The tests decrypt as each recipient by certificate, by null and through a single
 * RecipientInformation, and check that a key whose certificate is not a recipient is refused. They
 * also check that a 2012 exchange key gets the 2012 agreement algorithm and that the writing and
 * reading sides refuse each other's calls.
 */
package ru.ZalteVio.CAdES;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.cms.RecipientInformation;
import org.junit.BeforeClass;
import org.junit.Test;

import ru.ZalteVio.CAdES.enveloped.ProviderSelectable;
import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.CAdES.exception.EnvelopedInvalidRecipientException;
import ru.ZalteVio.JCSP.TestCerts;

public class EnvelopedSignatureTest {

    /**
     * The message is longer than 10 bytes, so the split in envelope() hands a non-empty tail to
     * the second update.
     */
    static final byte[] DATA = "a secret message for two".getBytes();
    /**
     * The other pair and certificate are never added as a recipient, so they stand for someone
     * outside the envelope.
     */
    static KeyPair agreeKeys, transKeys, otherKeys;
    static X509Certificate agree, trans, other;

    @BeforeClass
    public static void setUp() throws Exception {
        agreeKeys = TestCerts.keyPair();
        transKeys = TestCerts.keyPair();
        otherKeys = TestCerts.keyPair();
        agree = TestCerts.certificate("CN=Agree", agreeKeys.getPublic(), "CN=Agree", agreeKeys.getPrivate(), false);
        trans = TestCerts.certificate("CN=Trans", transKeys.getPublic(), "CN=Trans", transKeys.getPrivate(), false);
        other = TestCerts.certificate("CN=Other", otherKeys.getPublic(), "CN=Other", otherKeys.getPrivate(), false);
    }

    /**
     * The first update passes an offset and a length and the second passes a whole copied array,
     * so both update forms feed one stream and must join into DATA; close comes last so the output
     * holds a complete envelope.
     */
    static byte[] envelope() throws Exception {
        EnvelopedSignature envelope = new EnvelopedSignature();
        envelope.addKeyAgreeRecipient(agree);
        envelope.addKeyTransRecipient(trans);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        envelope.open(out);
        envelope.update(DATA, 0, 10);
        envelope.update(java.util.Arrays.copyOfRange(DATA, 10, DATA.length));
        envelope.close();
        return out.toByteArray();
    }

    /**
     * Each call builds a new reader over the same bytes, so every decryption in a test starts from
     * an unread stream.
     */
    static EnvelopedSignature reader(byte[] envelope) throws Exception {
        return new EnvelopedSignature(new ByteArrayInputStream(envelope));
    }

    @Test
    public void bothRecipientsDecryptAndOthersAreRefused() throws Exception {
        byte[] envelope = envelope();
        // decrypt without an output stream returns a stream of the plaintext; the key-transport
        // check below uses the overload that writes into a given stream.
        assertArrayEquals(DATA, reader(envelope).decrypt(agree, agreeKeys.getPrivate()).readAllBytes());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        reader(envelope).decrypt(trans, transKeys.getPrivate(), out);
        assertArrayEquals(DATA, out.toByteArray());
        int decrypted = 0;
        // Only the key-transport recipient matches trans, so decryptOne is expected to throw
        // EnvelopedWrongRecipientException for the key-agreement one, and the count ends at 1.
        for (Object recipient : reader(envelope).getRecipients()) {
            try {
                assertArrayEquals(DATA, EnvelopedSignature.decryptOne((RecipientInformation) recipient, trans, transKeys.getPrivate()).readAllBytes());
                decrypted++;
            } catch (ru.ZalteVio.CAdES.exception.EnvelopedWrongRecipientException expected) {
            }
        }
        assertEquals(1, decrypted);
        // a null certificate tries the first supported recipient, the key agreement one
        assertArrayEquals(DATA, reader(envelope).decrypt(null, agreeKeys.getPrivate()).readAllBytes());
        try {
            // other was never added, so no recipient matches and the reader is expected to throw
            // EnvelopedInvalidRecipientException rather than the wrong-recipient exception.
            reader(envelope).decrypt(other, otherKeys.getPrivate());
            fail("another recipient accepted");
        } catch (EnvelopedInvalidRecipientException expected) {
        }
    }

    @Test
    public void a2012ExchangeKeyGetsThe2012Agreement() throws Exception {
        // The exchange key reuses the agreement key's parameters and public key bytes under
        // another algorithm identifier, so JCSP decodes it as a GOST3410DH_2012_256 key with the
        // same public value.
        SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(agreeKeys.getPublic().getEncoded());
        PublicKey dh = KeyFactory.getInstance("GOST3410DH_2012_256", "JCSP").generatePublic(new X509EncodedKeySpec(
            new SubjectPublicKeyInfo(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.643.7.1.1.6.1"),
                info.getAlgorithm().getParameters()), info.getPublicKeyData().getBytes()).getEncoded()));
        // The certificate is issued as CN=Agree and signed with the agreement private key; because
        // the public value is shared, that same private key decrypts the envelope below.
        X509Certificate exchange = TestCerts.certificate("CN=Exchange", dh, "CN=Agree", agreeKeys.getPrivate(), false);
        assertEquals("GOST3410DH_2012_256", exchange.getPublicKey().getAlgorithm());
        EnvelopedSignature envelope = new EnvelopedSignature();
        envelope.addKeyAgreeRecipient(exchange);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        envelope.open(out);
        envelope.update(DATA);
        envelope.close();
        // getRecipients yields plain objects, hence the cast; the only recipient's key encryption
        // OID must equal ProviderSelectable.OID_AGREEMENT_2012.
        RecipientInformation recipient = (RecipientInformation) reader(out.toByteArray()).getRecipients().iterator().next();
        assertEquals(ProviderSelectable.OID_AGREEMENT_2012.toString(), recipient.getKeyEncryptionAlgOID());
        assertArrayEquals(DATA, reader(out.toByteArray()).decrypt(exchange, agreeKeys.getPrivate()).readAllBytes());
    }

    @Test
    public void eachSideRefusesTheOthersCalls() throws Exception {
        // A no-argument EnvelopedSignature is on the writing side: close before open and asking
        // for recipients must both throw EnvelopedException, and a reader built from bytes must
        // refuse a new recipient.
        EnvelopedSignature encrypting = new EnvelopedSignature();
        try {
            encrypting.close();
            fail("close before open accepted");
        } catch (EnvelopedException expected) {
        }
        try {
            encrypting.getRecipients();
            fail("recipients of an envelope being made given");
        } catch (EnvelopedException expected) {
        }
        try {
            reader(envelope()).addKeyAgreeRecipient(agree);
            fail("recipient added to an envelope being read");
        } catch (EnvelopedException expected) {
        }
    }
}
