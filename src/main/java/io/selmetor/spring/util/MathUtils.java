/*
 * Clamp helpers for int, long and double: raise to min, then cap at max, so clampInt(15, 0, 10)
 * gives 10. When min exceeds max, the result is always max.
 */
package io.selmetor.spring.util;

import androidx.annotation.AnyThread;

@AnyThread
public final class MathUtils {
    public static int clampInt(int value, int min, int max) {
        return Math.min(max, Math.max(min, value));
    }

    public static long clampLong(long value, long min, long max) {
        return Math.min(max, Math.max(min, value));
    }

    public static double clampDouble(double value, double min, double max) {
        return Math.min(max, Math.max(min, value));
    }
}
