/*
 * Lets Bouncy Castle CMS decrypt key-agreement recipients with a local GOST private key, the only
 * state held. getPrivateKeyAlgorithmIdentifier reports the key's parameter identifier, replacing a
 * 2012 exchange parameter OID with the matching signature OID. getRecipientOperator passes the
 * recipient data with the key to KeyAgreeDecryptor.
 */
package ru.ZalteVio.CAdES.keyagree;

import com.objsys.asn1j.runtime.Asn1BerEncodeBuffer;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;

import java.security.PrivateKey;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cms.KeyAgreeRecipient;
import org.bouncycastle.cms.RecipientOperator;

import ru.ZalteVio.CAdES.exception.EnvelopedException;
import ru.ZalteVio.JCP.Key.InternalGostPrivateKey;
import ru.ZalteVio.JCP.Key.PrivateKeyInterface;
import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCP.params.AlgIdSpec;

/**
 * Реализация KeyAgreeRecipient для расшифрования на закрытом ключе
 * получателя. Возвращает AlgorithmIdentifier параметров ключа, в котором
 * OID параметров обмена ГОСТ 2012 заменён на OID параметров подписи.
 */

public final class PrivateKeyRecipient implements KeyAgreeRecipient {

    private final PrivateKey privateKey;

    public PrivateKeyRecipient(PrivateKey privateKey) {
	this.privateKey = privateKey;
    }

    @Override
    public AlgorithmIdentifier getPrivateKeyAlgorithmIdentifier() {
	try {
	    // The cast chain requires an InternalGostPrivateKey whose spec is a PrivateKeyInterface
	    // with AlgIdInterface parameters. Any other key ends in the RuntimeException below.
	    AlgIdInterface ai = (AlgIdInterface) ((PrivateKeyInterface) ((InternalGostPrivateKey) privateKey)
		    .getSpec()).getParams();
	    ru.ZalteVio.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier algIdGost = (ru.ZalteVio.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier) ai.getDecoded();
	    Asn1ObjectIdentifier oid;
	    // Only the two 2012 exchange OIDs are replaced, for example OID_PARAMS_EXC_2012_512
	    // becomes OID_PARAMS_SIG_2012_512. Every other OID is encoded unchanged.
	    if (ai.getOID().equals(AlgIdSpec.OID_PARAMS_EXC_2012_256)) {
		oid = new Asn1ObjectIdentifier(
			AlgIdSpec.OID_PARAMS_SIG_2012_256.value);
		algIdGost.algorithm = oid;
	    } else if (ai.getOID().equals(AlgIdSpec.OID_PARAMS_EXC_2012_512)) {
		oid = new Asn1ObjectIdentifier(
			AlgIdSpec.OID_PARAMS_SIG_2012_512.value);
		algIdGost.algorithm = oid;
	    }
	    // The BER encoding is parsed back so the ZalteVio ASN.1 value becomes a Bouncy Castle
	    // AlgorithmIdentifier. The encoding must be a SEQUENCE, or the cast throws.
	    Asn1BerEncodeBuffer eb = new Asn1BerEncodeBuffer();
	    algIdGost.encode(eb);
	    byte[] encoded = eb.getMsgCopy();
	    ASN1InputStream abs = new ASN1InputStream(encoded);
	    ASN1Sequence seq = (ASN1Sequence) abs.readObject();
	    abs.close();
	    return AlgorithmIdentifier.getInstance(seq);
	} catch (Exception exception) {
	    // The method declares no checked exceptions, so every failure is rethrown unchecked with
	    // the cause attached.
	    throw new RuntimeException("Invalid recipient public key parameters", exception);
	}
    }

    @Override
    public RecipientOperator getRecipientOperator(AlgorithmIdentifier keyEncryptionAlgorithm, 
            final AlgorithmIdentifier keyWrapAlgorithm, final SubjectPublicKeyInfo senderPublicKey, 
            final ASN1OctetString userKeyingMaterial, final byte[] encryptedContentKey)
            throws EnvelopedException {

	// The received values pass unchanged to KeyAgreeDecryptor together with the private key, and
	// nothing is validated here.
	RecipientOperator operator = new RecipientOperator(
		new KeyAgreeDecryptor(privateKey, keyEncryptionAlgorithm,
			keyWrapAlgorithm, senderPublicKey, userKeyingMaterial,
			encryptedContentKey));
	return operator;
    }

}
