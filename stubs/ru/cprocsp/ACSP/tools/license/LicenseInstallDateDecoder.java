// Stand-in for the native CSP's licence date decoder: the date bytes hold the install time in ms
// as zero-terminated ASCII digits; none (all zeros) is the epoch.
package ru.cprocsp.ACSP.tools.license;

import java.nio.charset.StandardCharsets;

public class LicenseInstallDateDecoder {

    public static long decode(byte[] date) {
        int end = 0;
        while (end < date.length && date[end] != 0) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(new String(date, 0, end, StandardCharsets.US_ASCII).trim());
    }
}
