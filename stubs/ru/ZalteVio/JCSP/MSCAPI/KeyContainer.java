// Stand-in for the native CSP's key container storage. A container is a folder
// <keys>/<uid>.<uid>/<folder>/ of the CSP's working directory holding name.key (4 bytes, then the
// container name in windows-1251), private.der (the private key, PKCS#8 DER) and certificate.der
// (its certificate, DER; absent until one is installed).
package ru.ZalteVio.JCSP.MSCAPI;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyContainer {

    public static final String NAME_FILE = "name.key";
    public static final String PRIVATE_KEY_FILE = "private.der";
    public static final String CERTIFICATE_FILE = "certificate.der";

    private final File folder;
    private final String name;

    private KeyContainer(File folder, String name) {
        this.folder = folder;
        this.name = name;
    }

    /** The containers of the CSP's working directory, by folder name order. */
    public static List<KeyContainer> list() throws MSException {
        String keys = CspContext.getWorkingDirectory();
        if (keys == null) {
            throw new MSException(0x80090017, "the CSP has no keys folder");
        }
        List<KeyContainer> containers = new ArrayList<>();
        File[] users = new File(keys).listFiles(File::isDirectory);
        Arrays.sort(users == null ? new File[0] : users);
        for (File user : users == null ? new File[0] : users) {
            File[] folders = user.listFiles(f -> new File(f, NAME_FILE).isFile());
            Arrays.sort(folders);
            for (File folder : folders) {
                try {
                    byte[] data = Files.readAllBytes(new File(folder, NAME_FILE).toPath());
                    String name = new String(data, 4, Math.max(0, data.length - 4), Charset.forName("windows-1251"));
                    containers.add(new KeyContainer(folder, name.trim()));
                } catch (IOException | IndexOutOfBoundsException e) {
                    // an unreadable container is not listed
                }
            }
        }
        return containers;
    }

    /** @return the container of that name, or null */
    public static KeyContainer find(String name) throws MSException {
        for (KeyContainer container : list()) {
            if (container.name.equals(name)) {
                return container;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public byte[] readPrivateKey() throws MSException {
        return read(PRIVATE_KEY_FILE);
    }

    /** @return the certificate, or null when none is installed */
    public byte[] readCertificate() throws MSException {
        return new File(folder, CERTIFICATE_FILE).isFile() ? read(CERTIFICATE_FILE) : null;
    }

    public void writeCertificate(byte[] certificate) throws MSException {
        try {
            Files.write(new File(folder, CERTIFICATE_FILE).toPath(), certificate);
        } catch (IOException e) {
            throw new MSException(0x8009000f, "cannot write the certificate: " + e.getMessage());
        }
    }

    private byte[] read(String file) throws MSException {
        try {
            return Files.readAllBytes(new File(folder, file).toPath());
        } catch (IOException e) {
            throw new MSException(0x8009000d, "cannot read " + file + " of " + name);
        }
    }

    /** Deletes the container's folder. */
    public void delete() throws MSException {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
        if (!folder.delete()) {
            throw new MSException(0x8009000f, "cannot delete " + name);
        }
    }
}
