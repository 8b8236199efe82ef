/*
 * Runs as a privileged action: reads the class list from preferences and lets
 * SelfTester.loadJarClasses add the jar URLs of those classes to the caller's vector.
 */
package ru.ZalteVio.JCP.tools;

import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Fills the vector with the jars of the classes listed under SelfTester.STR_JAR_NAMES.
 */
final class CollectJarUrlsAction implements PrivilegedAction {

    private final Vector jarUrls;

    CollectJarUrlsAction(Vector jarUrls) {
        this.jarUrls = jarUrls;
    }

    @Override
    public Object run() {
        // The third list is a fresh one that is dropped afterwards.
        SelfTester.loadJarClasses(SelfTester.readString(SelfTester.STR_JAR_NAMES), jarUrls, new ArrayList());
        return null;
    }
}
