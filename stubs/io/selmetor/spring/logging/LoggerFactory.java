/*
 * Stand-in for SLF4J's static LoggerFactory under the name the app calls: hands out the loggers of
 * the factory that the bundled binding (LoggerProvider) provides.
 */
package io.selmetor.spring.logging;

import io.selmetor.spring.androidlog.LoggerProvider;

public final class LoggerFactory {

    public static Logger2 getLogger(Class<?> type) {
        return LoggerProvider.getInstance().getFactory().getLogger(type.getName());
    }
}
