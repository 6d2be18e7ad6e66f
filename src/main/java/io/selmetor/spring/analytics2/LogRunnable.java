/*
 * Records one log entry as a short coded string in the preferences' health monitor, first setting
 * the logger's format character and timeout if they are unset. When preferences are not
 * initialized, it only prints a fallback line to the Android log.
 */
package io.selmetor.spring.analytics2;

import android.util.Log;

public final class LogRunnable implements Runnable {
    public final AnalyticsLogger owner;
    public final int level;
    public final String tag;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public LogRunnable(AnalyticsLogger analyticsLogger, int i, String str, Object obj, Object obj2, Object obj3) {
        this.owner = analyticsLogger;
        this.level = i;
        this.tag = str;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final void run() {
        AnalyticsPreferences prefs = this.owner.core.getPreferences();
        if (prefs.isInitialized()) {
            AnalyticsLogger analyticsLogger = this.owner;
            // A format of '\0' means unset; it becomes 'C' in debug mode and 'c' otherwise.
            if (AnalyticsLogger.getLogFormat(analyticsLogger) == '\0') {
                if (analyticsLogger.core.isDebugMode()) {
                    AnalyticsLogger analyticsLogger1 = this.owner;
                    analyticsLogger1.core.getThreadChecker();
                    AnalyticsLogger.setLogFormat(analyticsLogger1, 'C');
                } else {
                    AnalyticsLogger analyticsLogger1 = this.owner;
                    analyticsLogger1.core.getThreadChecker();
                    AnalyticsLogger.setLogFormat(analyticsLogger1, 'c');
                }
            }
            AnalyticsLogger analyticsLogger2 = this.owner;
            // A negative timeout means unset and is replaced by 79000.
            if (AnalyticsLogger.getTimeout(analyticsLogger2) < 0L) {
                analyticsLogger2.core.getSettingsHelper().getFixedLongValue();
                AnalyticsLogger.setTimeout(analyticsLogger2, 79000L);
            }
            // Log level letter, indexed by the android.util.Log priority.
            char cCharAt = "01VDIWEA?".charAt(this.level);
            AnalyticsLogger analyticsLogger3 = this.owner;
            // The prefix is "2", the level letter, the format character and the timeout. For
            // example, a warning in debug mode with timeout 79000 gives "2WC79000:" followed by
            // the built message. level must lie within 0 to 8, or the charAt above throws.
            String strBuildLogMessage = "2" + cCharAt + AnalyticsLogger.getLogFormat(analyticsLogger3) + AnalyticsLogger.getTimeout(analyticsLogger3) + ":" + AnalyticsLogger.buildLogMessage(true, this.tag, this.arg1, this.arg2, this.arg3);
            // A message over 1024 characters is replaced by the tag alone, cut to at most 1024
            // characters.
            if (strBuildLogMessage.length() > 1024) {
                strBuildLogMessage = this.tag.substring(0, Math.min(this.tag.length(), 1024));
            }
            HealthMonitor healthMonitor = prefs.healthMonitor;
            if (healthMonitor != null) {
                // Nothing is recorded when the health monitor is null.
                healthMonitor.record(strBuildLogMessage, 1L);
            }
            return;
        }
        Log.println(6, this.owner.getTag(), "Persisted config not initialized. Not logging error/warn");
    }
}
