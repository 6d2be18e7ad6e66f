package io.selmetor.spring.integrity;

import io.selmetor.spring.inappreview.DebugLogger;

/** Logger of the integrity service manager: the review manager's tagged logger. */
public final class IntegrityLogger extends DebugLogger {
    public IntegrityLogger(String tag) {
        super(tag);
    }
}
