package ru.ZalteVio.CAdES.enveloped;

import ru.ZalteVio.JCP.params.OID;

/**
 * Key agreement algorithms of envelope recipients.
 */
public interface ProviderSelectable {

    /** GOST R 34.10-2012 key agreement, id-tc26-agreement-gost-3410-12-256. */
    OID OID_AGREEMENT_2012 = new OID("1.2.643.7.1.1.6.1");
    /** GOST R 34.10-2001 key agreement, id-GostR3410-2001. */
    OID OID_AGREEMENT_DEFAULT = new OID("1.2.643.2.2.19");
}
