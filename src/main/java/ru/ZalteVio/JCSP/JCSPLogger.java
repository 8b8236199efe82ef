/*
 * Forwards tracing calls unchanged to JCPLogger, with enter and exit mapped to its subEnter and
 * subExit; the private constructor leaves only the static methods.
 */
package ru.ZalteVio.JCSP;

import ru.ZalteVio.JCP.tools.JCPLogger;

/**
 * Tracing of the JCSP classes, through JCPLogger.
 */
public final class JCSPLogger {

    private JCSPLogger() {}

    public static void enter() { JCPLogger.subEnter(); }
    public static void exit() { JCPLogger.subExit(); }
    public static void fatal(Throwable e) { JCPLogger.fatal(e); }
    public static void error(Throwable e) { JCPLogger.error(e); }
    public static void thrown(Throwable e) { JCPLogger.thrown(e); }
}
