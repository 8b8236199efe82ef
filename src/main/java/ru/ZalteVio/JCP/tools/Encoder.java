/*
 * Encodes bytes as basic base64, without line breaks.
 */
package ru.ZalteVio.JCP.tools;

import java.util.Base64;

/**
 * Base64 text of a manifest digest.
 */
final class Encoder {

    String encode(byte[] value) {
        return Base64.getEncoder().encodeToString(value);
    }
}
