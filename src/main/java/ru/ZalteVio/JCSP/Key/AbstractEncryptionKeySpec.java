/*
 * Base for symmetric key specifications whose key object, insideKey, lives in the CSP. Either
 * create generates that object through a CspContext, or the copy constructor adopts an existing
 * KeyObject along with another spec's parameters, length and name. getAlgorithmName then reports a
 * name from the key object's CSP algorithm identifier.
 */
package ru.ZalteVio.JCSP.Key;

import java.security.UnrecoverableKeyException;

import ru.ZalteVio.JCP.params.AlgIdInterface;
import ru.ZalteVio.JCSP.MSCAPI.CspContext;
import ru.ZalteVio.JCSP.MSCAPI.KeyObject;
import ru.ZalteVio.JCSP.MSCAPI.MSException;

/**
 * Specification of a symmetric key that the CSP holds as insideKey.
 */
public abstract class AbstractEncryptionKeySpec extends AbstractKeySpec implements JCSPSecretKeyInterface, Cloneable {

    protected KeyObject insideKey;
    protected final String name;

    protected AbstractEncryptionKeySpec(AlgIdInterface params) {
        this(params, null);
    }

    protected AbstractEncryptionKeySpec(AlgIdInterface params, String name) {
        super(params);
        this.name = name;
    }

    protected AbstractEncryptionKeySpec(KeyObject insideKey, AbstractKeySpec spec) {
        super(spec.params);
        this.keyLength = spec.keyLength;
        // The name is carried over only from another encryption key spec; any other
        // AbstractKeySpec leaves it null.
        this.name = spec instanceof AbstractEncryptionKeySpec ? ((AbstractEncryptionKeySpec) spec).name : null;
        this.insideKey = insideKey;
    }

    /** @return the CSP key type */
    public abstract int getKeyType();

    @Override
    public abstract Object clone() throws CloneNotSupportedException;

    /**
     * Generates the key in the CSP.
     *
     * @param exportable whether the key may leave the CSP
     * @param password the key's password, or null; the stand-in keeps keys in memory only
     * @param algId the CSP algorithm of the key
     * @throws UnrecoverableKeyException the CSP could not make the key
     */
    public void create(boolean exportable, byte[] password, int algId) throws UnrecoverableKeyException {
        // params must be an AlgIdInterface or this cast fails; the two parameter constructors
        // guarantee that, but the copy constructor takes whatever the source spec holds.
        CspContext context = CspContext.getInstanceByParamSet((AlgIdInterface) params);
        try {
            context.createWithoutContainer();
            insideKey = context.genKey(algId);
        } catch (MSException e) {
            UnrecoverableKeyException ex = new UnrecoverableKeyException(e.getMessage());
            ex.initCause(e);
            throw ex;
        } finally {
            // Runs on success and on failure alike, so the context is released even after an
            // MSException has been turned into UnrecoverableKeyException.
            context.releaseContext(0);
        }
    }

    @Override
    public String getAlgorithmName() {
        // Only the two 3DES identifiers get their own names; every other identifier is reported as
        // GOST28147.
        switch (insideKey.getAlgId()) {
            case CspContext.CALG_3DES:
                return "3DES";
            case CspContext.CALG_3DES_112:
                return "3DES_112";
            default:
                return "GOST28147";
        }
    }
}
