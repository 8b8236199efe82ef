/*
 * Adapts the two Bouncy Castle SignedData forms to SignedDataHolder. The in-memory adapter
 * forwards each call. The parser adapter must read the signed content to its end before the parser
 * hands out signer infos, so it does that once, on the first getSignerInfos call, and remembers
 * that it has done so.
 */
package ru.ZalteVio.CAdES;

import java.io.IOException;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataParser;
import org.bouncycastle.cms.CMSTypedStream;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.util.Store;

/**
 * SignedDataHolders of a CMSSignedData and of a CMSSignedDataParser.
 */
public final class SignedDataHolders {

    private SignedDataHolders() {}

    /**
     * Every call goes straight to the CMSSignedData, so repeated calls see the same parsed
     * structure.
     */
    public static SignedDataHolder fromSignedData(final CMSSignedData data) {
        return new SignedDataHolder() {
            public SignerInformationStore getSignerInfos() {
                return data.getSignerInfos();
            }

            public Store getCertificates() {
                return data.getCertificates();
            }

            public Store getCRLs() {
                return data.getCRLs();
            }
        };
    }

    /** The parser's content is read, so its digests computed, before the signers are given. */
    public static SignedDataHolder fromParser(final CMSSignedDataParser parser) {
        return new SignedDataHolder() {
            // Flag kept per holder, so the content stream is drained at most once, even across
            // repeated calls.
            private boolean drained;

            public SignerInformationStore getSignerInfos() throws CMSException {
                if (!drained) {
                    CMSTypedStream content = parser.getSignedContent();
                    try {
                        // A null content, with nothing carried inside, is skipped, and the flag is
                        // still set.
                        if (content != null) {
                            content.drain();
                        }
                    } catch (IOException e) {
                        throw new CMSException("Reading the signed content failed", e);
                    }
                    // Set only after a drain that succeeds; if reading throws, the next call tries
                    // again.
                    drained = true;
                }
                return parser.getSignerInfos();
            }

            public Store getCertificates() throws CMSException {
                return parser.getCertificates();
            }

            public Store getCRLs() throws CMSException {
                return parser.getCRLs();
            }
        };
    }
}
