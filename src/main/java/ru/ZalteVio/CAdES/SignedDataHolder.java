/*
 * Gives the signer infos, certificates and CRLs of a SignedData through one interface, so the same
 * reading code serves data held in memory and data parsed from a stream.
 */
package ru.ZalteVio.CAdES;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.util.Store;

/**
 * A CMS SignedData, read whole or as a stream.
 */
public interface SignedDataHolder {

    /** @return the signers, once the content has been read */
    SignerInformationStore getSignerInfos() throws CMSException;

    Store getCertificates() throws CMSException;

    Store getCRLs() throws CMSException;
}
