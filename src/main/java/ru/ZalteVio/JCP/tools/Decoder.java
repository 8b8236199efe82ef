/*
 * Decodes base64 with the basic decoder and turns malformed input into a checked IOException.
 */
package ru.ZalteVio.JCP.tools;

import java.io.IOException;
import java.util.Base64;

/**
 * Decodes the base64 text of a manifest digest.
 */
final class Decoder {

    byte[] decodeBuffer(String encoded) throws IOException {
        try {
            return Base64.getDecoder().decode(encoded);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
