package ru.ZalteVio.AdES.service;

import ru.ZalteVio.AdES.tools.ProviderUtility;

/**
 * Client of an online service (a TSA, an OCSP responder).
 */
public interface ServiceConnector extends ProviderUtility {
}
