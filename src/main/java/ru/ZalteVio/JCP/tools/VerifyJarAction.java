/*
 * Runs a JarChecker over a test's url as a privileged action; any exception from the check
 * propagates out of run.
 */
package ru.ZalteVio.JCP.tools;

import java.security.PrivilegedExceptionAction;

final class VerifyJarAction implements PrivilegedExceptionAction {

    private final TestVerifyClassJar test;

    VerifyJarAction(TestVerifyClassJar test) {
        this.test = test;
    }

    @Override
    public Object run() throws Exception {
        new JarChecker().verify(test.url);
        return null;
    }
}
