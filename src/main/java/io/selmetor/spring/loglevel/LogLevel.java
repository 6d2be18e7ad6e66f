package io.selmetor.spring.loglevel;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Tracker log levels, valued as android.util.Log priorities: a lower value is more verbose.
 */
public enum LogLevel {
    TRACE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    NONE(Log.ASSERT);

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * @return the level with this value, or INFO for a value no level has.
     */
    @NonNull
    public static LogLevel fromValue(int value) {
        for (LogLevel level : values()) {
            if (level.value == value) {
                return level;
            }
        }
        return INFO;
    }
}
