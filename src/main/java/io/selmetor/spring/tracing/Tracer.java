/*
 * Wraps android.os.Trace so callers can mark trace sections without checking the API level; below
 * API 18 both calls do nothing. Each beginSection must be matched by an endSection on the same
 * thread.
 */
package io.selmetor.spring.tracing;

import android.os.Build;
import android.os.Trace;

public final class Tracer {

    /** Calls {@link android.os.Trace#beginSection(String)} on API 18+. */
    public static void beginSection(String label) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(label);
        }
    }

    /** Calls {@link android.os.Trace#endSection()} on API 18+. */
    public static void endSection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }
}
