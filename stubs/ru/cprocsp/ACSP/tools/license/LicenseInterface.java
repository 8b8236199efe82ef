// Stand-in for the native CSP's licence interface.
package ru.cprocsp.ACSP.tools.license;

public interface LicenseInterface {

    /** Checks a serial number and installs it when it is valid; answers the check's status. */
    int checkAndSave(String serialNumber, boolean force);

    /** The serial number of the installed valid licence, or null. */
    String getSerialNumber();
}
