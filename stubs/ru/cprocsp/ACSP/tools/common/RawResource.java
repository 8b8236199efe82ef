// Stand-in for the native CSP's Android tools: copies a stream into a file.
package ru.cprocsp.ACSP.tools.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RawResource {

    /** Writes the whole stream to dir/fileName and closes it; false when that fails. */
    public static boolean writeStreamToFile(InputStream in, String dir, String fileName) {
        try (InputStream source = in; OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            source.transferTo(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
