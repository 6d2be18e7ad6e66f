/*
 * Keeps one lazily created shared logger, and writes prefixed diagnostic lines to whatever logger
 * a caller passes in.
 */
package io.selmetor.spring.diagnostics;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.log.Logger;
import io.selmetor.spring.log.LoggerFactory;

@AnyThread
public final class DiagnosticLogger {
    @Nullable
    public static Logger logger;

    @NonNull
    public static final Object loggerLock = new Object();

    @NonNull
    public static Logger getLogger() {
        // Checked twice: the outer test skips the lock once a logger exists, and the inner one
        // keeps two threads that both saw null from each creating one.
        if (logger == null) {
            synchronized (loggerLock) {
                if (logger == null) {
                    logger = LoggerFactory.create();
                }
            }
        }
        return logger;
    }

    /**
     * Writes to the given logger, not the shared one; both methods add the same fixed prefix.
     */
    public static void logInfo(@NonNull final Logger2 destinationLogger,
                        @NonNull final String value) {
        destinationLogger.info("Kochava Diagnostic - " + value);
    }

    public static void logWarning(@NonNull final Logger2 destinationLogger,
                           @NonNull final String value) {
        destinationLogger.warn("Kochava Diagnostic - " + value);
    }
}
