/*
 * Binds a severity and two skip flags to an AnalyticsLogger, so callers pass only a message and up
 * to three arguments. Each overload forwards to logMessage and puts null in the argument slots it
 * doesn't take.
 */
package io.selmetor.spring.analytics2;

/**
 * Logs through its AnalyticsLogger at one severity, with up to three arguments after the message.
 */
public final class LevelLogger {
    public final AnalyticsLogger logger;
    public final int level;
    public final boolean skipLogcat;
    public final boolean skipScheduler;

    /**
     * Both flags are stored as given and passed unchanged with every message.
     */
    public LevelLogger(AnalyticsLogger logger, int level, boolean skipLogcat, boolean skipScheduler) {
        this.logger = logger;
        this.level = level;
        this.skipLogcat = skipLogcat;
        this.skipScheduler = skipScheduler;
    }

    public final void log(String message) {
        logger.logMessage(level, skipLogcat, skipScheduler, message, null, null, null);
    }

    public final void log(String message, Object arg) {
        logger.logMessage(level, skipLogcat, skipScheduler, message, arg, null, null);
    }

    public final void log(String message, Object arg1, Object arg2) {
        logger.logMessage(level, skipLogcat, skipScheduler, message, arg1, arg2, null);
    }

    public final void log(String message, Object arg1, Object arg2, Object arg3) {
        logger.logMessage(level, skipLogcat, skipScheduler, message, arg1, arg2, arg3);
    }
}
