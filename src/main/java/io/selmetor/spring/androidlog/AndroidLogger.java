/*
 * Writes log messages to the Android log with the logger's name as tag. Each level method funnels
 * into logFormatted for pattern messages or logThrowable for plain ones; both check Log.isLoggable
 * first, so disabled levels skip formatting, and printWithStackTrace emits the text with any
 * throwable's stack trace.
 */
package io.selmetor.spring.androidlog;

import android.util.Log;

import io.selmetor.spring.loghelpers.FormattingTuple;
import io.selmetor.spring.loghelpers.MessageFormatter;
import io.selmetor.spring.loghelpers.NamedLoggerBase;

public class AndroidLogger extends NamedLoggerBase {

    private static final long serialVersionUID = -1227274521521287937L;

    public AndroidLogger(String name) {
        this.name = name;
    }

    public final boolean isLoggable(int logLevel) {
        // The name serves as the tag; on older Android releases Log.isLoggable throws for tags
        // over 23 characters, the limit CachedLoggerFactory.abbreviate keeps names within.
        return Log.isLoggable(name, logLevel);
    }

    @Override
    public void info(String msg) {
        logThrowable(Log.INFO, msg, null);
    }

    @Override
    public void info(String format, Object arg) {
        logFormatted(Log.INFO, format, arg);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        logFormatted(Log.WARN, format, arg1, arg2);
    }

    @Override
    public void info(String format, Object... args) {
        logFormatted(Log.INFO, format, args);
    }

    @Override
    public void warn(String msg) {
        logThrowable(Log.WARN, msg, null);
    }

    @Override
    public void warn(String format, Object arg) {
        logFormatted(Log.WARN, format, arg);
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        logFormatted(Log.INFO, format, arg1, arg2);
    }

    @Override
    public void warn(String msg, Throwable t) {
        logThrowable(Log.WARN, msg, t);
    }

    @Override
    public void error(String msg, Throwable t) {
        logThrowable(Log.ERROR, msg, t);
    }

    public final void logFormatted(int logLevel, String format, Object... args) {
        if (isLoggable(logLevel)) {
            // The formatter's result can carry a throwable besides the text, and that throwable is
            // printed as a stack trace.
            FormattingTuple formattedMessage = MessageFormatter.arrayFormat(format, args);
            printWithStackTrace(logLevel, formattedMessage.getMessage(), formattedMessage.getThrowable());
        }
    }

    public final void logThrowable(int logLevel, String msg, Throwable t) {
        if (isLoggable(logLevel)) {
            printWithStackTrace(logLevel, msg, t);
        }
    }

    public final void printWithStackTrace(int logLevel, String msg, Throwable t) {
        if (t != null) {
            // Appending the trace keeps message and trace in one log entry written by a single
            // println.
            msg += "\n" + Log.getStackTraceString(t);
        }
        Log.println(logLevel, name, msg);
    }
}
