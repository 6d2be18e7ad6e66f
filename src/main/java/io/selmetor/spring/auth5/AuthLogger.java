/*
 * Exposes one shared Logger2 and one shared instance; log writes each message at debug level.
 */
package io.selmetor.spring.auth5;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;

/**
 * Logger of the token refresh.
 */
public final class AuthLogger {
    /**
     * Static, so every caller of log shares this logger.
     */
    private static final Logger2 LOGGER = LoggerFactory.getLogger(AuthLogger.class);
    private static final AuthLogger INSTANCE = new AuthLogger();

    public static Logger2 getLogger() {
        return LOGGER;
    }

    public static AuthLogger getInstance() {
        return INSTANCE;
    }

    public final void log(String message) {
        LOGGER.debug(message);
    }
}
