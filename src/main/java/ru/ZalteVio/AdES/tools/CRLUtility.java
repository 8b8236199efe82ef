package ru.ZalteVio.AdES.tools;

import java.util.Set;

/**
 * Takes the CRLs that a validation may use.
 */
public interface CRLUtility {

    void setCRLValues(Set crls);
}
