package ru.ZalteVio.JCSP.Key;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Key generators of the provider.
 */
public class GostKeyGenerator {

    /** Messages of the key generators. */
    public static final ResourceBundle resource =
        ResourceBundle.getBundle("ru.ZalteVio.JCSP.Key.resources.key", Locale.getDefault());
}
