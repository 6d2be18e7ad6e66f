package io.selmetor.spring.analytics2;

/**
 * A string argument of a log message that is always written out as is, even in obscured logs.
 */
public final class RedactedString {
    public final String content;

    public RedactedString(String content) {
        this.content = content;
    }

    public static String toLogString(RedactedString value) {
        return value.content;
    }
}
