/*
 * Stand-in for Firebase Crashlytics' entry point under the name the app calls; Crashlytics' report
 * upload is a Google service that can't be had here, so a reported error goes to the app's log.
 */
package io.selmetor.spring.reporting;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;

public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();
    public static final Logger2 logger = LoggerFactory.getLogger(ErrorReporter.class);

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable throwable) {
        logger.error(throwable.toString(), throwable);
    }
}
