/*
 * Logging hooks whose methods all do nothing, and priority returns -1 for any tag.
 */
package io.selmetor.spring.util2;

public final class DebugLog {
    public static void debug(String tag, Object o, Object throwable) {}

    public static void info(String tag) {}

    public static void setLevel(String tag, int level) {}

    public static int priority(String tag) {
        return -1;
    }

    public static void error(String tag, Object o, Object throwable, Object o1) {}

    public static void flush() {}
}
