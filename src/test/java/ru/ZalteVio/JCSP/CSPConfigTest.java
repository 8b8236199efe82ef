/*
 * Runs CSPConfig.init under Robolectric and checks what it leaves under the app's files folder: an
 * empty BKS trust store that opens with BKSTrustStore's password, a second call that still
 * succeeds, and a separate nonzero code for each failing setup step.
 */
package ru.ZalteVio.JCSP;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ZalteVio.JCSP.support.BKSTrustStore;
import ru.cprocsp.ACSP.tools.license.LicenseInterface;

@RunWith(RobolectricTestRunner.class)
public class CSPConfigTest {

    @Test
    public void initCreatesTheInfrastructureAndTheTrustStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0, CSPConfig.init(context));
        File root = new File(context.getFilesDir(), "cprocsp");
        assertTrue(new File(root, "keys").isDirectory());
        assertTrue(new File(root, "etc/config.ini").isFile());
        File cacerts = new File(CSPConfig.getBksTrustStore(), "cacerts");
        KeyStore store = BKSTrustStore.getKeyStore();
        try (InputStream in = new FileInputStream(cacerts)) {
            store.load(in, BKSTrustStore.STORAGE_PASSWORD);
        }
        assertEquals(0, store.size()); // every TRUST_CERTS entry is empty
        // A second init over the existing tree must also return 0, so init accepts folders and
        // files it made before.
        assertEquals(0, CSPConfig.init(context));

        LicenseInterface license = CSPConfig.INSTANCE.getCSPProviderInfo().getLicense();
        // A serial that was checked and saved here must not come back unchanged from
        // getSerialNumber.
        license.checkAndSave("1234-5678", false);
        assertNotEquals("1234-5678", license.getSerialNumber());
    }

    @Test
    public void eachFailingStepGivesItsCode() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null context is refused first, with code 1.
        assertEquals(1, CSPConfig.init(null));

        File root = new File(context.getFilesDir(), "cprocsp");
        // A plain file where the cprocsp folder belongs makes the step that creates it fail with
        // 2. The file is deleted afterwards so the next case starts without it.
        Files.write(root.toPath(), new byte[0]);
        assertEquals(2, CSPConfig.init(context));
        root.delete();

        // A folder at trust/cacerts, where the trust store file is written, makes that write fail
        // with 6.
        assertTrue(new File(root, "trust/cacerts").mkdirs());
        assertEquals(6, CSPConfig.init(context));
    }
}
