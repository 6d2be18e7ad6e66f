package io.selmetor.spring.log;

import androidx.annotation.NonNull;

/**
 * Builds the diagnostic log manager.
 */
public final class LoggerFactory {

    @NonNull
    public static Logger create() {
        return new Logger();
    }
}
