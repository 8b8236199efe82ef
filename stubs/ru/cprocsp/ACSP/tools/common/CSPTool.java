// Stand-in for the native CSP's Android tools: the CSP's folders and files under the app's files
// directory (<files>/cprocsp: keys/, etc/, trust/ and the licence file license.ini).
package ru.cprocsp.ACSP.tools.common;

import android.content.Context;

import java.io.File;

public class CSPTool {

    private final AppInfrastructure infrastructure;

    public CSPTool(Context context) {
        infrastructure = new AppInfrastructure(new File(context.getFilesDir(), "cprocsp"));
    }

    public AppInfrastructure getAppInfrastructure() {
        return infrastructure;
    }

    /** The CSP's files of one app. */
    public static class AppInfrastructure {

        private final File root;

        AppInfrastructure(File root) {
            this.root = root;
        }

        /** Creates the folders that are missing; false when one cannot be made. */
        public boolean create() {
            for (String dir : new String[] { getKeysDirectory(), getEtcDirectory(), getTrustDirectory() }) {
                File folder = new File(dir);
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    return false;
                }
            }
            return true;
        }

        public String getKeysDirectory() {
            return new File(root, "keys").getPath();
        }

        public String getEtcDirectory() {
            return new File(root, "etc").getPath();
        }

        public String getTrustDirectory() {
            return new File(root, "trust").getPath();
        }

        public String getLicenseFile() {
            return new File(root, "license.ini").getPath();
        }
    }
}
