package io.selmetor.spring.analytics2;

import android.util.Log;

/**
 * Log text shows readable names while verbose logging is on for the measurement log tag.
 */
public final class LogFormatterConfig implements FlagChecker {
    public final CoreInitParams params;
    public final AnalyticsCore core;

    public LogFormatterConfig(CoreInitParams params, AnalyticsCore core) {
        this.params = params;
        this.core = core;
    }

    @Override
    public final boolean isEnabled() {
        return Log.isLoggable(this.core.getSettingsHelper().getLogTag(), Log.VERBOSE);
    }
}
