/*
 * Three priorities whose codes run 0, 1, 2; Logger2 compares these codes against its minimum
 * level.
 */
package io.selmetor.spring;

public enum LogLevel {
    INFO(0),
    ERROR(1),
    NONE(2);

    public static final LogLevel[] allLevels() {
        return new LogLevel[]{INFO, ERROR, NONE};
    }

    public final int code;

    LogLevel(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
