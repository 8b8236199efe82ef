/*
 * Tests SelfTester, which runs built-in and external SelfTested checks and jar verifications named
 * in JCPPref preference lists, and Starter, which checks a class's jar before use. Each loader
 * holds one tester, so every case first sets the lists through the current SelfTester. It then
 * loads the project classes afresh in a FreshLoader and drives them by reflection through call and
 * refused. clearLists empties both lists and removes the JCP provider before and after each case,
 * so no case inherits an entry or a registration.
 */
package ru.ZalteVio.JCP.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.ProviderException;
import java.security.Security;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ru.ZalteVio.JCP.pref.JCPPref;

/**
 * SelfTester and Starter keep one tester per class loader, so each case loads them afresh, after
 * setting the preference lists that the new tester is built from.
 */
public class SelfTesterTest {

    /**
     * Preference key of the external test list; its stored text is read back with
     * SelfTester.readString.
     */
    static final String EXTERNAL = "SelfTester_external_classNames";

    /**
     * runs is static per loaded class, so each FreshLoader's copy counts only that loader's runs,
     * read back through FreshLoader.runs; the one-hour period keeps the test from coming due again
     * within a case.
     */
    public static class CountingTest extends SelfTested {
        public static int runs;
        public long getPeriod() { return 3600000; }
        public void run() { runs++; }
    }

    public static class FailingTest extends CountingTest {
        /**
         * Throws on every run, so the tester sees repeated failures.
         */
        public void run() { runs++; throw new SelfTesterException("fails"); }
    }

    public static class FlakyTest extends CountingTest {
        /**
         * Fails only on the first run, while runs is still 0, and passes afterwards.
         */
        public void run() { if (runs++ == 0) throw new SelfTesterException("fails once"); }
    }

    public static class ShortPeriodTest extends CountingTest {
        /**
         * A 300 ms period lets a one-second loop see the test come due more than once.
         */
        public long getPeriod() { return 300; }
    }

    /**
     * Its class file is copied into the jars that holderJar builds, so a FreshLoader given such a
     * jar loads JarHolder from that jar.
     */
    public static class JarHolder {
    }

    /** A loader of its own for the project's classes, that can hide JCPRes.properties. */
    static class FreshLoader extends URLClassLoader {
        boolean hideResources;

        FreshLoader(URL first) throws Exception {
            // The parent is the platform loader rather than the application loader, so project
            // classes are defined anew here; the optional first URL precedes the class path,
            // letting a test jar's JarHolder shadow the compiled one.
            super(new URL[0], ClassLoader.getPlatformClassLoader());
            if (first != null)
                addURL(first);
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
                addURL(new File(entry).toURI().toURL());
        }

        @Override
        public URL findResource(String name) {
            // With hideResources set, any name ending in JCPRes.properties is reported missing,
            // letting a test make a load fail for lack of resources.
            return hideResources && name.endsWith("JCPRes.properties") ? null : super.findResource(name);
        }

        Class<?> load(String name) throws Exception {
            // Short names are taken as classes of this package, and initialize is true so static
            // setup runs inside this loader.
            return Class.forName(name.contains(".") ? name : "ru.ZalteVio.JCP.tools." + name, true, this);
        }

        /** Calls the method and answers whether it threw this loader's SelfTesterException. */
        boolean refused(String cls, String method, Object... args) throws Throwable {
            try {
                call(cls, method, args);
                return false;
            } catch (RuntimeException e) {
                // The class is compared with this loader's SelfTesterException because the
                // application loader's copy is a different class; any other runtime exception
                // propagates.
                if (e.getClass() != load("SelfTesterException"))
                    throw e;
                return true;
            }
        }

        Object call(String cls, String method, Object... args) throws Throwable {
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++)
                types[i] = args[i] instanceof Integer ? int.class : args[i] instanceof Class ? Class.class : args[i].getClass();
            try {
                return load(cls).getMethod(method, types).invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers catch the exception the static method itself threw.
                throw e.getCause();
            }
        }

        int runs(Class<?> test) throws Exception {
            return load(test.getName()).getField("runs").getInt(null);
        }
    }

    /**
     * prefs edits SelfTester's preference node from the test's own loader, and fresh loaders read
     * the same stored values.
     */
    final JCPPref prefs = new JCPPref(SelfTester.class);

    @Before
    @After
    public void clearLists() {
        prefs.put(EXTERNAL, "");
        prefs.put(SelfTester.STR_JAR_NAMES, "");
        Security.removeProvider("JCP");
    }

    static Thread testerThread(FreshLoader loader) throws Exception {
        // Reflection reaches the private INSTANCE and its thread field to see which background
        // thread the fresh tester started.
        Field instance = loader.load("SelfTester").getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Object tester = instance.get(null);
        Field thread = tester.getClass().getDeclaredField("thread");
        thread.setAccessible(true);
        return (Thread) thread.get(tester);
    }

    /** A jar holding JarHolder, whose manifest lists its digest, or that of other bytes. */
    static File holderJar(boolean intact) throws Exception {
        byte[] bytes;
        try (InputStream in = JarHolder.class.getResourceAsStream("SelfTesterTest$JarHolder.class")) {
            bytes = in.readAllBytes();
        }
        String[] names = { "ru/ZalteVio/JCP/tools/SelfTesterTest$JarHolder.class" };
        // With intact false the manifest lists the digest of a single zero byte while the real
        // class bytes are written, so that entry fails the digest check.
        return JarCheckTest.jar(names, new byte[][] { intact ? bytes : new byte[1] }, new byte[][] { bytes }, true, "tests");
    }

    @Test
    public void listsAreEditedAtEveryPosition() {
        SelfTester.addExternalTest("a");
        SelfTester.addExternalTest("b");
        SelfTester.addExternalTest("c");
        // Adding b again leaves the list unchanged, so entries stay unique; removals of a middle,
        // first, last and absent name follow.
        SelfTester.addExternalTest("b");
        assertEquals("a;b;c", SelfTester.readString(EXTERNAL));
        SelfTester.removeExternalTest("b");
        assertEquals("a;c", SelfTester.readString(EXTERNAL));
        SelfTester.addExternalTest("b");
        SelfTester.removeExternalTest("a");
        assertEquals("c;b", SelfTester.readString(EXTERNAL));
        SelfTester.removeExternalTest("b");
        assertEquals("c", SelfTester.readString(EXTERNAL));
        SelfTester.removeExternalTest("x");
        assertEquals("c", SelfTester.readString(EXTERNAL));
        SelfTester.addJarVerifyTest("j1");
        SelfTester.addJarVerifyTest("j2");
        SelfTester.removeJarVerifyTest("j1");
        assertEquals("j2", SelfTester.readString(SelfTester.STR_JAR_NAMES));
    }

    @Test
    public void checkRegistersJcpStartsOneThreadAndRunsTheSelectedTests() throws Throwable {
        SelfTester.addExternalTest(CountingTest.class.getName());
        FreshLoader loader = new FreshLoader(null);
        // The first check must register the JCP provider and start the tester thread; the second
        // must reuse that same thread.
        loader.call("SelfTester", "check");
        assertEquals("ru.ZalteVio.JCP.JCP", Security.getProvider("JCP").getClass().getName());
        Thread thread = testerThread(loader);
        assertTrue(thread.isAlive());
        loader.call("SelfTester", "check");
        assertSame(thread, testerThread(loader));
        // the built-in digest test, then the external one
        assertEquals(2, loader.call("SelfTester", "getTestsAmount"));
        // Checking ALL_TESTS must run the external test exactly once.
        loader.call("SelfTester", "check", SelfTester.ALL_TESTS);
        assertEquals(1, loader.runs(CountingTest.class));
    }

    @Test
    public void aTestCheckedBeforeItIsDueRunsWhenItsPeriodEnds() throws Throwable {
        SelfTester.addExternalTest(ShortPeriodTest.class.getName());
        FreshLoader loader = new FreshLoader(null);
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            // check with argument 2 is called every 50 ms for a second; with the 300 ms period the
            // test must have run at least twice.
            loader.call("SelfTester", "check", 2);
            Thread.sleep(50);
        }
        assertTrue(loader.runs(ShortPeriodTest.class) >= 2);
    }

    @Test
    public void aTestFailingTwiceHaltsTheTesterAndOnceDoesNot() throws Throwable {
        SelfTester.addExternalTest(FlakyTest.class.getName());
        FreshLoader flaky = new FreshLoader(null);
        // The flaky test fails once and then passes, so one failure must not stop the tester and
        // the later check succeeds.
        flaky.call("SelfTester", "check", 2);
        flaky.call("SelfTester", "check");

        clearLists();
        SelfTester.addExternalTest(FailingTest.class.getName());
        FreshLoader failing = new FreshLoader(null);
        // the tester thread may have halted the tester first; either way this check fails
        assertTrue(failing.refused("SelfTester", "check", 2));
        assertTrue(failing.refused("SelfTester", "check"));
    }

    @Test
    public void checkClassVerifiesTheJarOfTheClass() throws Throwable {
        SelfTester.addJarVerifyTest(JarHolder.class.getName());
        FreshLoader good = new FreshLoader(holderJar(true).toURI().toURL());
        // checkClass must accept the intact jar; the JCP provider is then removed so the second
        // loader registers its own.
        good.call("SelfTester", "checkClass", good.load(JarHolder.class.getName()));
        Security.removeProvider("JCP");
        FreshLoader bad = new FreshLoader(holderJar(false).toURI().toURL());
        // The corrupted jar's digest mismatch must make checkClass throw SelfTesterException.
        assertTrue(bad.refused("SelfTester", "checkClass", bad.load(JarHolder.class.getName())));
    }

    @Test
    public void starterRetriesAFailedLoadAndThenLoadsOnce() throws Throwable {
        SelfTester.addJarVerifyTest(JarHolder.class.getName());
        FreshLoader loader = new FreshLoader(holderJar(true).toURI().toURL());
        Class<?> holder = loader.load(JarHolder.class.getName());
        loader.hideResources = true;
        try {
            // With resources hidden the first load must fail with a ProviderException caused by an
            // IOException; once resources return the load succeeds, and hiding them again no
            // longer matters because Starter loads only once.
            loader.call("Starter", "check", holder);
            fail("load without resources accepted");
        } catch (ProviderException e) {
            assertTrue(e.getCause() instanceof java.io.IOException);
        }
        loader.hideResources = false;
        loader.call("Starter", "check", holder);
        loader.hideResources = true;
        loader.call("Starter", "check", holder);
    }
}
