// Stand-in for Cauly's com.fsn.cauly.Logger (the Cauly SDK is not served by any registry): the SDK's log
// level switch.
package com.fsn.cauly;

public final class Logger {
    private static LogLevel logLevel = LogLevel.None;

    private Logger() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public enum LogLevel {
        Verbose,
        Debug,
        Info,
        Warn,
        Error,
        None
    }
}
