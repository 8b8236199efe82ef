package ru.ZalteVio.JCSP.support;

import java.util.List;

public interface IBKSTrustStoreRootCertificate {
    String UPDATE_ID = "update_003"; // Идентификатор обновления.

    /*
     * Список корневых сертификатов для установки в хранилище.
     */
    @SuppressWarnings("rawtypes")
    List TRUST_CERTS = new TrustCertificateList();
}
