/*
 * Gates log calls behind an enabled flag, which starts false, and forwards enabled messages to a
 * Logger2 delegate; the Format variants build the message with the English locale first. The
 * shared instance is created lazily with double-checked locking and uses the shared Logger2, while
 * the test constructor lets another delegate be injected.
 */
package io.selmetor.spring.logging;

import androidx.annotation.VisibleForTesting;

import java.util.Locale;

public class LogWrapper {
    public volatile static LogWrapper INSTANCE;
    /**
     * While false, no String.format runs, so disabled logging costs only this check.
     */
    public boolean enabled = false;
    public final Logger2 delegate;

    public static LogWrapper getInstance() {
        if (INSTANCE == null) {
            synchronized (LogWrapper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LogWrapper();
                }
            }
        }
        return INSTANCE;
    }

    public LogWrapper() {
        this(null);
    }

    @VisibleForTesting
    public LogWrapper(Logger2 logger) {
        // A null logger falls back to the shared Logger2 instance, so delegate is never null.
        delegate = logger != null ? logger : Logger2.getInstance();
    }

    /**
     * Locale.ENGLISH keeps number formatting independent of the device locale; a format whose
     * arguments do not match throws only when logging is enabled.
     */
    public void verboseFormat(String format, Object... args) {
        if (enabled) {
            delegate.verbose(String.format(Locale.ENGLISH, format, args));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void errorFormat(String format, Object... args) {
        if (enabled) {
            delegate.error(String.format(Locale.ENGLISH, format, args));
        }
    }

    public void debug(String message) {
        if (enabled) {
            delegate.debug(message);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void info(String message) {
        if (enabled) {
            delegate.info(message);
        }
    }

    public void verbose(String message) {
        if (enabled) {
            delegate.verbose(message);
        }
    }

    public void infoFormat(String format, Object... args) {
        if (enabled) {
            delegate.info(String.format(Locale.ENGLISH, format, args));
        }
    }

    public void error(String message) {
        if (enabled) {
            delegate.error(message);
        }
    }

    public void debugFormat(String format, Object... args) {
        if (enabled) {
            delegate.debug(String.format(Locale.ENGLISH, format, args));
        }
    }
}
