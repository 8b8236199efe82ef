/*
 * Runs as a privileged action and appends to the caller's tests vector in a fixed order. First
 * comes the GOST R 34.11-2012 digest test when addJcpTests is set, then each external test class
 * named in preferences that SelfTester.newTest can make, then one TestVerifyClassJar per URL in
 * jarUrls. It returns null, and its results exist only in the vectors it was given.
 */
package ru.ZalteVio.JCP.tools;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PrivilegedAction;
import java.util.Vector;

import org.bouncycastle.crypto.digests.GOST3411_2012_256Digest;
import org.bouncycastle.util.encoders.Hex;

/**
 * Fills the test list: the built-in tests (when asked), the external tests named in preferences,
 * then one jar check per jar URL, last, as SelfTester's jarOffset expects.
 */
final class BuildTestsAction implements PrivilegedAction {

    private static final String EXTERNAL_TESTS_KEY = "SelfTester_external_classNames";

    private final boolean addJcpTests;
    private final Vector tests;
    private final Vector jarUrls;

    BuildTestsAction(boolean addJcpTests, Vector tests, Vector jarUrls) {
        this.addJcpTests = addJcpTests;
        this.tests = tests;
        this.jarUrls = jarUrls;
    }

    @Override
    public Object run() {

        if (addJcpTests) {
            tests.add(new DigestTest());
        }
        String names = SelfTester.readString(EXTERNAL_TESTS_KEY);
        if (names != null && names.length() != 0) {
            // split takes STRING_SEPARATOR as a regular expression, and names that newTest cannot
            // make come back null and are skipped.
            for (String name : names.split(SelfTester.STRING_SEPARATOR)) {
                SelfTested test = SelfTester.newTest(name);
                if (test != null) {
                    tests.add(test);
                }
            }
        }
        for (Object url : jarUrls) {
            tests.add(new TestVerifyClassJar((URL) url));
        }
        return null;
    }

    /**
     * Known-answer test of GOST R 34.11-2012 (256 bits) on the standard's first example message,
     * in the little-endian byte order that Bouncy Castle takes and gives.
     */
    static final class DigestTest extends SelfTested {

        /**
         * The 63 ASCII digits of the first example message.
         */
        private static final byte[] MESSAGE =
            "012345678901234567890123456789012345678901234567890123456789012".getBytes(StandardCharsets.US_ASCII);
        private static final byte[] EXPECTED = Hex.decode(
            "9d151eefd8590b89daa6ba6cb74af9275dd051026bb149a452fd84e5e57b5500");

        @Override
        public long getPeriod() {
            return SelfTester.STANDARD_PERIOD;
        }

        @Override
        public void run() {
            // A new digest on each run keeps no state between periodic runs, and
            // MessageDigest.isEqual compares the whole result with the expected value.
            GOST3411_2012_256Digest digest = new GOST3411_2012_256Digest();
            byte[] result = new byte[digest.getDigestSize()];
            digest.update(MESSAGE, 0, MESSAGE.length);
            digest.doFinal(result, 0);
            if (!MessageDigest.isEqual(result, EXPECTED)) {
                throw new SelfTesterException("GOST R 34.11-2012 known-answer test failed");
            }
        }
    }
}
