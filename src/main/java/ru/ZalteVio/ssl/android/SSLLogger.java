/*
 * Static forwarders that let the TLS classes log exceptions and trace messages through JCPLogger
 * without calling it directly.
 */
package ru.ZalteVio.ssl.android;

import ru.ZalteVio.JCP.tools.JCPLogger;

/**
 * Tracing of the TLS classes, through JCPLogger.
 */
final class SSLLogger {

    private SSLLogger() {}

    static void thrown(Throwable e) { JCPLogger.thrown(e); }
    static void trace(String message) { JCPLogger.trace(message); }
    static void subTraceFormat(String pattern, Object a, Object b) { JCPLogger.subTraceFormat(pattern, a, b); }
    static void subSubTraceFormat(String pattern, Object a, Object b) { JCPLogger.subTraceFormat(pattern, a, b); }
}
