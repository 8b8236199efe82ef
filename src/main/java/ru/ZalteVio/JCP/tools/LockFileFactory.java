/*
 * Makes sure a named lock file exists in a folder, creating the folder and any missing parents
 * first.
 */
package ru.ZalteVio.JCP.tools;

import java.io.File;
import java.io.IOException;

final class LockFileFactory {

    private LockFileFactory() {}

    /** Creates, or opens when it exists, the lock file of that name in the folder. */
    static File create(String folder, String lockName) throws IOException {
        File dir = new File(folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File lock = new File(dir, lockName + ".lock");
        // The boolean result is ignored, so an existing file is reused rather than refused.
        lock.createNewFile();
        return lock;
    }
}
