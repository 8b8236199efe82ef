// Stand-in for the native CSP's licence check. There is no licence server or licence key here, so
// every licence is invalid: check always answers 1, and no serial number is ever accepted.
package ru.cprocsp.ACSP.tools.license;

public class CSPLicense implements LicenseInterface {

    /** Status of an invalid licence. */
    public static final int INVALID = 1;

    public static void initFromClient() {
    }

    /** Always INVALID; nothing is written to the outputs. */
    public static int check(boolean installed, String serialNumber, byte[] installDate, int[] daysLeft, int[] licenseType) {
        return INVALID;
    }

    @Override
    public int checkAndSave(String serialNumber, boolean force) {
        return check(false, serialNumber, new byte[65], new int[1], new int[1]);
    }

    @Override
    public String getSerialNumber() {
        return null;
    }
}
