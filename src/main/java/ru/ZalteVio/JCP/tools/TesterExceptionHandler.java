/*
 * Installed on the tester thread; it only acts when the throwable's stack passes through the
 * AppContext dispose method.
 */
package ru.ZalteVio.JCP.tools;

class TesterExceptionHandler  implements Thread.UncaughtExceptionHandler {

    final SelfTester tester;

    TesterExceptionHandler(SelfTester tester) {
        super();
        this.tester = tester;
    }

    @Override
    public void uncaughtException(Thread th, Throwable thr) {

        StackTraceElement array[] = thr.getStackTrace();

        for (int i = 0; i < array.length; i++) {

            if ( (array[i].getClassName()).equals(SelfTester.APP_CONTEXT_CLASS) &&
                (array[i].getMethodName()).equals(SelfTester.DISPOSE_METHOD) ) {

                JCPLogger.trace("Void tester thread (null)");
                // Clearing the field lets SelfTester.check start a fresh tester thread; any other
                // uncaught throwable is ignored.
                this.tester.thread = null;
                break;
            }
        }
    }
}
