/*
 * Singleton logger whose info and error entries both end in log, which compares the message's
 * level code with the static minLevel and returns early when it is lower. info reaches log through
 * logWithDefaults, while error calls log directly. Both entries reject a null message, and error
 * also rejects a null throwable, through Kotlin's parameter checks.
 */
package io.selmetor.spring;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logger that discards every message.
 */
public final class Logger2 {

    public static final Logger2 INSTANCE = new Logger2();

    /**
     * Static, so setMinLevel on INSTANCE changes the threshold for every caller; it starts at
     * ERROR.
     */
    public static LogLevel minLevel = LogLevel.ERROR;

    public final void info(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Logger2.logWithDefaults(this, LogLevel.INFO, message, (Throwable) null, 4, (Object) null);
    }

    public static void logWithDefaults(Logger2 this_$this, LogLevel priority, String message, Throwable throwable, int mask, Object defaults) {
        // Bit 4 of mask forces throwable to null; info always passes 4, so its throwable is always
        // null.
        if ((mask & 4) != 0) {
            throwable = (Throwable) null;
        }
        this_$this.log(priority, message, throwable);
    }

    public final void setMinLevel(LogLevel logLevel) {
        Intrinsics.checkNotNullParameter(logLevel, "<set-?>");
        minLevel = logLevel;
    }

    public final void log(LogLevel priority, String message, Throwable throwable) {
        // Example with the default minLevel ERROR (1): INFO (0) returns here, while ERROR (1) and
        // NONE (2) pass the check.
        if (priority.getCode() < minLevel.getCode()) {
            return;
        }
    }

    public final void error(String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter((Object) throwable, "throwable");
        log(LogLevel.ERROR, message, throwable);
    }
}
