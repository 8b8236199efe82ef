package ru.ZalteVio.JCP.tools;

import java.net.URL;
import java.security.AccessController;
import java.security.Provider;
import java.security.ProviderException;
import java.security.Security;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import ru.ZalteVio.JCP.JCP;
import ru.ZalteVio.JCP.Util.PaneDefaultProvider;
import ru.ZalteVio.JCP.pref.JCPPref;

/**
 * Runs configured SelfTests periodically or on demand.
 */

public final class SelfTester implements Runnable, TesterComponent {

    /**
     * Mask with all test bits set.
     */
    
    public static final int ALL_TESTS = -1;
    static final String APP_CONTEXT_CLASS = "sun.awt.AppContext";
    static final String DISPOSE_METHOD = "dispose";

    /**
     * Module Cryptographic checks flag.
     */
    public static final int CONST_ELLIPTIC = (1 << 26);

    /**
     * Module Cryptographic checks flag.
     */
    public static final int CONST_ELLIPTIC_2012_512 = (1 << 28);

    /**
     * Module Cryptographic checks flag.
     */
    public static final int CONST_KMTS = (1 << 25);

    /**
     * The solution for cases when sleeping period in Thread.sleep is 0.
     */
    private static final long MIN_SLEEP_MS = 10;

    /**
     * Cryptographic algo checks flag.
     */
    public static final int DECRYPT_CBC = (1 << 6);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int DECRYPT_CFB = (1 << 5);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int DECRYPT_CNT = (1 << 7);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int DECRYPT_ECB = (1 << 4);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int DIGEST = (1 << 10);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int DIGEST_2012_256 = (1 << 29);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int DIGEST_2012_512 = (1 << 30);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int DIGEST_STEP = (1 << 11);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int DIGEST_STORE = (1 << 24);

    /**
     * The name of Preference parameter contains list of external test classes.
     */
    private static final String EXTERNAL_TESTS_KEY = "SelfTester_external_classNames";

    /**
     * Cryptographic algo checks flag.
     */
    public static final int ENCRYPT_CBC = (1 << 2);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int ENCRYPT_CFB = (1 << 1);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int ENCRYPT_CNT = (1 << 3);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int ENCRYPT_ECB = (1 << 0);

    /**
     * The list of provider installer classes.
     */
    private static final String INSTALLER_CLASSES =
        "ru.ZalteVio.JCP.Install.JCPInstaller;" +
        "ru.ZalteVio.Crypto.JCryptoPInstaller;" +
        "ru.ZalteVio.JCSP.JCSPInstaller";

    /**
     * Integrity check key.
     */
    private static final String INTEGRITY_CHECK = "IntegrityCheck";

    /**
     * Cryptographic algo checks flag.
     */
    public static final int IMITA = (1 << 8);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int IMITA_STEP = (1 << 9);

    /**
     * No tests selected.
     */
    public static final int NO_TEST = 0;

    /**
     * Cryptographic algo checks flag.
     */
    public static final int POW_MOD_EL = (1 << 22);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int SIGNATURE_EL = (1 << 12);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int SIGNATURE_EL_2012_256_01Test = (1 << 14);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int SIGNATURE_EL_2012_256_Edw = (1 << 16);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int SIGNATURE_EL_2012_512_A = (1 << 18);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int SIGNATURE_EL_2012_512_C_Edw = (1 << 20);

    public static final int STANDARD_PERIOD = 600000;

    public static final String STRING_SEPARATOR = ";";

    /**
     * The name of Preference parameter contains Jar files list to control their integrity
     */
    public static final String STR_JAR_NAMES = "SelfTester_jar_names";

    /**
     * Cryptographic algo checks flag.
     */
    public static final int TEST_LICENSE = (1 << 27);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int TEST_PHI = (1 << 23);

    /**
     * SelfTester thread name.
     */
    public static final String THREAD_NAME = "SelfTester";

    /**
     * Cryptographic algo checks flag.
     */
    public static final int VERIFY_EL = (1 << 13);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int VERIFY_EL_2012_256_01Test = (1 << 15);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int VERIFY_EL_2012_256_Edw = (1 << 17);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int VERIFY_EL_2012_512_A = (1 << 19);

    /**
     * Cryptographic algo checks flag.
     */
    public static final int VERIFY_EL_2012_512_C_Edw = (1 << 21);

    private static final Object LOCK = new Object();

    /**
     * Flag used to optimize the number of 'getProvider' calls.
     */
    private boolean providerRegistered = false;

    /**
     * Tester thread.
     */
    Thread thread;

    private static final SelfTester INSTANCE = new SelfTester();

    private boolean running;

    /**
     * Reference to JCSP provider.
     */
    private final Provider javaCsp;

    /**
     * If 'true', that JCP tests will be made. Flag is 'false' only if the default
     * provider index is 1 and Java CSP is found.
     */
    private final boolean addJcpTests;

    /**
     * List of jar URLs.
     */
    private final Vector jarUrls;

    /**
     * Index of the first jar check in the test list.
     */
    private int jarOffset;

    /**
     * Initialized by the constructor & used by the computeNextWait() method.
     * @see #computeNextWait()
     */
    private final long maxWaitMillis;

    /**
     * SelfTested objects list.
     */
    private final Vector tests;

    /**
     * Total amount of SelfTested objects (jar checks included).
     */
    private final int testCount;

    /**
     * The last test invocation time (in millis).
     */
    private final long[] lastRunMillis;

    /**
     * The test periods (in millis).
     */
    private final long[] periods;

    /**
     * The index of the nearest SelfTested object to run.
     */
    private int nextTestIndex = 0;

    /**
     * Default constructor
     * @throws SelfTesterException Error: tester initialization is incorrect.
     */
    private SelfTester() {

        // The constructor runs once, from the static INSTANCE initializer, so every static entry
        // point shares one tester.
        JCPLogger.subTrace("SelfTester ctor.");

        try {

            this.javaCsp = getJcspProvider();
            JCPLogger.subTrace("SelfTester() Java CSP: " + this.javaCsp);

            /*
             * JCP tests are skipped only if the default provider index is 1
             * and Java CSP is found.
             */
            final boolean addJcpTests =

                !(PaneDefaultProvider.getDefaultProviderIndexCached(null) == 1 && this.javaCsp != null);

            this.addJcpTests = addJcpTests;
            JCPLogger.subTrace("SelfTester() addJcpTests: " + addJcpTests);

            this.running = true;
            this.nextTestIndex = 0;
            this.thread = null;
            // Jar checks are appended after the other tests, so jarOffset is the index of the
            // first jar check. For example, 40 tests including 3 jars gives an offset of 37.
            this.jarUrls = collectJarUrls();
            this.tests = buildTests(jarUrls, addJcpTests);
            this.testCount = tests.size();
            this.jarOffset = this.testCount - this.jarUrls.size();
            this.lastRunMillis = new long[this.testCount];
            this.periods = new long[this.testCount];
            // Must run after periods and lastRunMillis are allocated, because it fills both
            // arrays.
            this.maxWaitMillis = computeCheckInterval();

        } catch (Exception e) {

            SelfTesterException ste = new SelfTesterException (
                "SelfTester Error: tester initialization is incorrect");
            ste.initCause(e);

            JCPLogger.error(ste);
            running = false;
            throw ste;
        }

        JCPLogger.subTrace("SelfTester ctor OK.");
    }

    /**
     * Finds the URL in the jar list.
     * @param url URL to look for.
     * @return index of the URL, or the list size if it is absent.
     */
    private static int indexOfUrl(URL url) {

        // Linear scan; with no match it returns the list size, which callers treat as not found.
        for (int i = 0; i < INSTANCE.jarUrls.size(); i++) {

            URL jarURL = ((URL) INSTANCE.jarUrls.elementAt(i));

            JCPLogger.subTraceFormat("[{0}] check URL: {1}", new Object[] {
                Thread.currentThread().getName(),
                jarURL });

            if (jarURL.equals(url)) {
                return i;
            }
        }

        return INSTANCE.jarUrls.size();
    }

    /**
     * Gets JCSP provider.
     *
     * @return Provider
     */
    private static Provider getJcspProvider() {

        // Any Error or Exception from the lookup is logged and treated as no JCSP provider.
        try {
            return Security.getProvider("JCSP");
        } catch (Error | Exception e) {

            JCPLogger.thrown(e);
            return null;
        }
    }

    private static Vector buildTests(
        // list of jar URLs
        final Vector jarURLs,
        final boolean addJcpTests) throws ProviderException {

        // Only the initial capacity; the real size comes from whatever BuildTestsAction adds.
        final Vector tests = new Vector( 1595 );

        AccessController.doPrivileged(new BuildTestsAction(addJcpTests, tests, jarURLs));

        return tests;
    }

    /**
     * Runs a test number 'index'. Will run immediately, if SelfTested's period expired,
     * otherwise returns.
     * @param index Test index.
     * @throws SelfTesterException in case of a SelfTested object crashed even
     * after the second running.
     */
    private void runTest(int index) throws SelfTesterException {

        // Locking on the test object keeps the tester thread and an API caller from running the
        // same test at the same time.
        synchronized (this.tests.elementAt(index)) {

            runIfDue(index);
        }
    }

    private static void sleepQuietly(long ms) {

        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }

    private static void addListEntry(String elementName, String propertyName) {

        JCPLogger.subTraceFormat("Adding the test {0} to {1}",
            elementName, propertyName);

        // The list is kept in preferences as one STRING_SEPARATOR-joined string.
        String names = readString(propertyName);

        if (names == null || names.length() == 0) {
            names = elementName;

        } else {

            // Only an entry equal to the name counts as present, so nothing is stored.
            if (Arrays.asList(names.split(STRING_SEPARATOR)).contains(elementName)) {
                return; // already added!
            }

            names += STRING_SEPARATOR + elementName;
        }

        storeString(names, propertyName);
    }

    /**
     * The test allows to test any external cryptoalgorithm.
     * @param className Name of the class used for testing the algorithm
     */
    public static void addExternalTest(String className) {
        addListEntry(className, EXTERNAL_TESTS_KEY);
    }

    public static void addJarVerifyTest(String jarName) {
        addListEntry(jarName, STR_JAR_NAMES);
    }

    /**
     * Computing the check interval.
     * In case of adding the JCPTester to the SelfTester, (in default case) it 
     * is necessary to work with the number of test that are subject to the 
     * conditional value STANDARD_PERIOD, otherwise the total number of tests
     * is used.
     * @return The time (in the millis) that is to be left between consecutive
     *         self-tests.
     */
    private long computeCheckInterval() {

        final long now = System.currentTimeMillis();

        // Only tests whose period equals STANDARD_PERIOD are counted; the result divides
        // STANDARD_PERIOD among them.
        int testsWithStandartPeriodCounter = 0;

        synchronized (LOCK) {

            for (int i = 0; i < this.testCount; i++) {
                final long period = ((SelfTested)tests.elementAt(i)).getPeriod();

                this.periods[i] = period;
                if (period == STANDARD_PERIOD) {
                    testsWithStandartPeriodCounter++;
                }

                /*
                 * Setting the last running time one period in the past
                 * => every check will run immediately.
                 */
                this.lastRunMillis[i] = now - period;
            }
        }

        // Example: 60 tests at STANDARD_PERIOD give 600000 / 60 = 10000 ms as the longest sleep
        // between tests.
        return this.addJcpTests
            ? STANDARD_PERIOD / testsWithStandartPeriodCounter
            : STANDARD_PERIOD / this.testCount;
    }

    private void runIfDue(int index) {

        final long now = System.currentTimeMillis();
        final SelfTested test = (SelfTested) tests.elementAt(index);
        final long millisSinceLastRun;
        final boolean due;

        synchronized (LOCK) {

            millisSinceLastRun = now - this.lastRunMillis[index];
            // Comparing the difference with zero, rather than comparing two absolute times, keeps
            // the check correct if the sum would overflow.
            due = millisSinceLastRun - this.periods[index] >= 0;
        }

        if (due) {

            try {

                // A single failure is tolerated: the test is rerun once. Only a second failure in
                // a row stops the tester for good.
                test.run();

            } catch (SelfTesterException e) {

                // run the test second time
                try {
                    test.run();
                } catch (SelfTesterException ste) {

                    // SelfTester interrupt!
                    String message = "test " + index + " crashed twice";
                    haltTester(message);
                    // The first failure is rethrown after the tester is marked stopped; after
                    // that, check() rejects every call.
                    throw e;
                }
            }
        }

        // The timestamp is refreshed only when the test was due, so a test that is not yet due
        // keeps its place.
        if (due) {
            synchronized (LOCK) {
                this.lastRunMillis[index] = System.currentTimeMillis();
            }
        }
    }

    private static void haltTester(String errorMessage) {

        if (errorMessage != null) {
            JCPLogger.fatal(errorMessage);
        }

        synchronized (LOCK) {
            INSTANCE.running = false;
        }
    }

    private static void removeListEntry(String listEntryToRemove, String propertyName) {

        JCPLogger.subTraceFormat("Removing the test: {0} from {1}",
            new Object[] { listEntryToRemove, propertyName });

        // Read string
        String namesStr = readString(propertyName);

        // An absent list leaves preferences untouched. Only a list without the entry is logged as
        // an error.
        if (namesStr == null) {
            return;
        }

        final String[] names = namesStr.split(STRING_SEPARATOR);
        final int namesLength = names.length;

        // Check string entry .
        int i;

        int nameNumberToRemove = -1;
        // With duplicates, the last matching position is the one removed.
        for (i = 0; i < namesLength; i++) {

            if (names[i].equals(listEntryToRemove)) {
                nameNumberToRemove = i;
            }
        }

        if (nameNumberToRemove == -1) {

            final String errorMessage = "Illegal test name to remove from SelfTester";
            JCPLogger.error(errorMessage);
            return;
        }

        // name for removing found
        String newNamesStr = "";

        // The loop rebuilds the list without the removed entry and without a stray separator.
        // Example: "a;b;c" minus "b" gives "a;c", minus "c" gives "a;b", and minus "a" gives
        // "b;c".
        for (i = 0; i < namesLength; i++) {

            if (nameNumberToRemove == 0 && i == 0) {
                // first name removed
                continue;
            }

            if (i != nameNumberToRemove) {
                newNamesStr += names[i];
            }

            if (nameNumberToRemove == namesLength - 1 && i == namesLength - 2) {
                break;
            }

            if (i != nameNumberToRemove - 1 && i != namesLength - 1) {
                newNamesStr += STRING_SEPARATOR;
            }
        }

        storeString(newNamesStr, propertyName);
    }

    /**
     * Resolves the jar URLs of the listed classes.
     * @param jarsStrings Class names separated by STRING_SEPARATOR.
     * @param urls jar vector.
     * @param jars List of already processed names.
     */
    static void loadJarClasses(
        /* IN */  String jarsStrings,
        /* OUT */ Vector urls,
        /* IN */  List jars) {

        // A null or empty list adds nothing.
        if (jarsStrings == null || jarsStrings.length() == 0) {
            return;
        }

        JCPLogger.subTrace("SelfTester parameter: ", jarsStrings);

        final String[] splittedNames = jarsStrings.split(STRING_SEPARATOR);
        // Repeated names are checked once. A list with repeats is only logged.
        final String[] names = Array.avoidRepeats(splittedNames);
        if (splittedNames.length != names.length) {

            String errorMessage = "Jar list contains repeats"; // not error
            JCPLogger.error(errorMessage);
        }

        for (int i = 0; i < names.length; i++) {

            final String name = names[i];
            Class jarClass;

            // not yet
            if (!jars.contains(name)) {

                JCPLogger.subTrace("Get class url for name: ", name);

                try {

                    jarClass = Class.forName(name);
                    final URL url = JarChecker.getClassURL(jarClass);

                    urls.add(url);

                    JCPLogger.subTraceFormat("{0} added to SelfTester", url);

                    // add this name to jar list. Next time We can avoid get url path.
                    jars.add(name);

                } catch (ClassNotFoundException e) {
                    // class not found. Not error!
                    JCPLogger.ignoredException(e);
                }
            }
        }
    }

    private static void haltTester(Throwable e) {

        if (e != null) {
            JCPLogger.fatal(e);
        }

        synchronized (LOCK) {
            INSTANCE.running = false;
        }
    }

    static SelfTested newTest(String name) {

        String msg = "Illegal class name to test";
        Exception error;

        // Any failure to create the test is logged and gives null instead of an exception.
        try {
            return (SelfTested) Class.forName(name).newInstance();

        } catch (ClassCastException | ClassNotFoundException e) {
            error = e;

        } catch (InstantiationException e) {
            error = e;
            msg = "The specified class cannot produce any objects";

        } catch (IllegalAccessException e) {
            error = e;
            msg = "Illegal access to the class to be tested";
        }

        JCPLogger.error(msg, error);
        return null;
    }

    private static void ensureJarUrls() {

        // Refills the list only when it is empty, then recomputes jarOffset against the new size.
        if (INSTANCE.jarUrls.isEmpty()) {

            JCPLogger.subTraceFormat("[{0}] empty jar list!",
                Thread.currentThread().getName());

            final Vector jarUrls = collectJarUrls();
            INSTANCE.jarUrls.addAll(jarUrls);

            JCPLogger.subTraceFormat("[{0}] jar list: {1}",
                Thread.currentThread().getName(),
                INSTANCE.jarUrls.size());

            // test classes + tested jars
            INSTANCE.jarOffset = INSTANCE.testCount - INSTANCE.jarUrls.size();
        }
    }

    private static void storeString(String value, String key) {
        (new JCPPref(SelfTester.class)).put(key, value);
    }

    // API
    public static void check() throws SelfTesterException {

        // On Android, no check is performed at all.
        if (Platform.isAndroid) {
            return;
        }
        
        if (INSTANCE == null) {

            final String message =
                "SelfTester Error: tester initialization is incorrect";

            final SelfTesterException ste = new SelfTesterException(message);
            haltTester(ste);
            throw ste;
        }

        // The provider lookup is cached in providerRegistered, so Security is queried only until
        // JCP is found once.
        if (!INSTANCE.providerRegistered) {

            final Provider provider = Security.getProvider("JCP");

            // Only a provider registered as "JCP" whose class is exactly JCP counts; a different
            // class under that name does not.
            INSTANCE.providerRegistered = provider != null &&
                provider.getClass().equals(JCP.class);

            if (!INSTANCE.providerRegistered) {

                // add JCP
                Security.addProvider(new JCP());

                final Provider jcp = Security.getProvider("JCP");

                INSTANCE.providerRegistered = jcp != null &&
                    jcp.getClass().equals(JCP.class);
            }

            // FLAG
            if (!INSTANCE.providerRegistered) {
                throw new ProviderException("Provider JCP not found!");
            }
        }

        boolean isTesterRunning;

        synchronized (LOCK) {
            isTesterRunning = INSTANCE.running;
        }

        // Once a test has failed twice, every later call fails here.
        if (!isTesterRunning) {

            final String msg =
                "SelfTester Error: some test crashed twice in a row, " +
                "usage of JCP is no longer available";

            throw new SelfTesterException(msg);
        }

        // The tester thread starts lazily, on the first successful check().
        if (INSTANCE.thread == null) {
            INSTANCE.startThread();
        }

        final Thread testerThread = INSTANCE.thread;

        // A thread that has died, or that could not be started, stops the tester permanently.
        if ((testerThread == null) || !testerThread.isAlive()) {

            // A very unusual situation
            final SelfTesterException ste = new SelfTesterException("Tester is DEAD");

            haltTester(ste);
            throw ste;
        }
    }

    public static void check(int index) throws SelfTesterException {

        check();

        if (index < 0 && index != ALL_TESTS) {
            throw new SelfTesterException("SelfTester Error: wrong index for " +
                "check() parameter");
        }


        // Bit i of index selects test i. Example: index 5 (binary 101) runs tests 0 and 2; tests
        // not yet due are skipped. No bit selects a test past the 32nd; ALL_TESTS selects all.
        for (int i = 0; i < INSTANCE.testCount; i++) {

            int mask = i < Integer.SIZE ? 1 << i : 0;

            if (index == ALL_TESTS || (index & mask) != 0) {
                INSTANCE.runTest(i);
            }
        }
    }

    public static void checkClass(Class clazz) throws SelfTesterException {

        // Provider registration and tester state are checked before any jar check.
        check(); // use check() first!

        if (Platform.isAndroid) {
            return;
        }

        URL url;

        try {

            url = JarChecker.getClassURL(clazz);

            JCPLogger.subTraceFormat("[{0}] class: {1}, URL: {2}",
                new Object[] {
                    Thread.currentThread().getName(),
                    clazz.getCanonicalName(),
                    url });

            // A class without a resolvable URL is not checked.
            if (url == null) {
                return; // not JCP provider?
            }

            // Synchronized so that only one caller refills an empty jar list.
            synchronized (INSTANCE.jarUrls) {

                // lock jarUrls
                ensureJarUrls();
            }

            // get index for test uRL vector
            final int index = indexOfUrl(url);

            // NO URL in list
            if (INSTANCE.jarUrls.size() == index) {
                throw new Exception("URL is incorrect: " + clazz.getCanonicalName());
            }

            // jar checks follow the other tests
            INSTANCE.runTest(index + INSTANCE.jarOffset);

        } catch (Exception e) {

            final String errMsg = "Corrupted: " + clazz.getName();
            JCPLogger.fatal(errMsg, e);

            throw new SelfTesterException(e.getMessage(), e);
        }
    }

    private void startThread() {

        // Guarded by LOCK and the null check, so at most one tester thread is started. It is not
        // started after the tester has stopped.
        synchronized (LOCK) {

            if (this.running && thread == null) {

                JCPLogger.subTrace("Start tester thread");

                thread = new Thread(this);
                // As a daemon thread, it does not keep the JVM alive.
                thread.setDaemon(true);
                thread.setPriority(Thread.NORM_PRIORITY);
                thread.setName(THREAD_NAME);
                thread.start();

                thread.setUncaughtExceptionHandler(new TesterExceptionHandler(this));
            }
        }
    }

    private long computeNextWait() {

        final long now = System.currentTimeMillis();

        // Picks the test with the smallest remaining wait and records it in nextTestIndex. The
        // result is negative when that test is overdue.
        synchronized (LOCK) {

            long result = 0;
            this.nextTestIndex = -1;

            for (int i = 0; i < this.testCount; i++) {

                if (i == 0) {
                    result = this.lastRunMillis[i] + this.periods[i] - now;
                    this.nextTestIndex = i;
                }

                final long wait = this.lastRunMillis[i] + this.periods[i] - now;

                if (wait < result) {
                    result = wait;
                    this.nextTestIndex = i;
                }
            }

            // The sleep is capped at maxWaitMillis, so tests with long periods do not delay the
            // loop.
            return result >= this.maxWaitMillis ? this.maxWaitMillis : result;
        }
    }

    /**
     * Collects the URLs of the jars to be checked (none on Android).
     * @return Vector
     */
    private static Vector collectJarUrls() {

        Vector jarUrls = new Vector(1);

        if (!Platform.isAndroid) {
            AccessController.doPrivileged(new CollectJarUrlsAction(jarUrls));
        }

        return jarUrls;
    }

    public static int getTestsAmount() {
        return INSTANCE.testCount;
    }

    public static String readString(String key) {

        JCPPref pref = new JCPPref(SelfTester.class);
        return pref.get(key, null);
    }

    public static void removeExternalTest(String jarName) {
        removeListEntry(jarName, EXTERNAL_TESTS_KEY);
    }

    public static void removeJarVerifyTest(String jarName) {
        removeListEntry(jarName, STR_JAR_NAMES);
    }

    @Override
    public void run() {

        JCPLogger.subTrace("SelfTester run.");

        boolean isRunning;

        synchronized (LOCK) {
            isRunning = this.running;
        }

        while (isRunning) {

            final long millisToWait = computeNextWait();
            final int nextIndex;

            synchronized (LOCK) {
                nextIndex = this.nextTestIndex;
            }

            try {

                // A zero or negative wait still sleeps MIN_SLEEP_MS, so an overdue test cannot
                // make the loop spin.
                if (millisToWait > MIN_SLEEP_MS) {
                    sleepQuietly(millisToWait);

                } else {

                    /*
                     * Giving other threads a chance.
                     */
                    sleepQuietly(MIN_SLEEP_MS);
                }

                runTest(nextIndex);

            } catch (SelfTesterException ste) {

                JCPLogger.error("SelfTester's test failed: \u2116", nextIndex);
                JCPLogger.error(ste);
            }

            synchronized (LOCK) {
                isRunning = this.running;
            }
        }
    }
}
