/*
 * Every logging method funnels into log, which prints only when the level is at or above that
 * method's level. The level is read once from the system property at class load, so with no
 * property set it is 0 and nothing is printed. Messages that come with a throwable also print its
 * stack trace, except those from ignoredException.
 */
package ru.ZalteVio.JCP.tools;

import java.text.MessageFormat;

/**
 * Static tracing of the JCP classes. Quiet unless the system property "JCPLogger.level" enables a
 * level: 1 fatal, 2 error, 3 trace, 4 subtrace; messages go to standard error.
 */
public final class JCPLogger {

    public static final int FATAL = 1;
    public static final int ERROR = 2;
    public static final int TRACE = 3;
    public static final int SUBTRACE = 4;

    /**
     * The level is read once, so changing the property later has no effect.
     */
    private static final int level = Integer.getInteger("JCPLogger.level", 0);

    private JCPLogger() {}

    private static void log(int at, String message, Throwable e) {
        if (level >= at) {
            System.err.println("[JCP] " + message);
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    public static void fatal(String message) { log(FATAL, message, null); }
    public static void fatal(Throwable e) { log(FATAL, String.valueOf(e), e); }
    public static void fatal(String message, Throwable e) { log(FATAL, message, e); }

    public static void error(String message) { log(ERROR, message, null); }
    public static void error(Throwable e) { log(ERROR, String.valueOf(e), e); }
    /**
     * The value is appended to the message, and its stack trace is printed when it is a Throwable.
     */
    public static void error(String message, Object value) {
        log(ERROR, message + value, value instanceof Throwable ? (Throwable) value : null);
    }

    public static void thrown(Throwable e) { log(SUBTRACE, "thrown: " + e, e); }
    public static void ignoredException(Throwable e) { log(SUBTRACE, "ignored: " + e, null); }

    public static void trace(String message) { log(TRACE, message, null); }

    public static void subTrace(String message) { log(SUBTRACE, message, null); }
    public static void subTrace(String message, Object value) { log(SUBTRACE, message + value, null); }

    public static void subTraceFormat(String pattern, Object... args) {
        // Checking the level first avoids formatting a message that would not be printed.
        if (level >= SUBTRACE) {
            log(SUBTRACE, MessageFormat.format(pattern, args), null);
        }
    }

    public static void subEnter() { log(SUBTRACE, "enter " + caller(), null); }
    public static void subExit() { log(SUBTRACE, "exit " + caller(), null); }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Frame 0 is caller, frame 1 is subEnter or subExit, and frame 2 is the method that called
        // them; a shorter trace gives an empty name.
        return stack.length > 2 ? stack[2].toString() : "";
    }
}
