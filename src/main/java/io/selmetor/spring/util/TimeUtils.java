/*
 * Clock helpers whose readings can be pinned by setting either volatile override to zero or more.
 * A negative value, such as the initial -1, reads the real clock. nowDate, nowSeconds, millisSince
 * and secondsSince all go through nowMillis, so setting overrideNowMillis fixes all of them.
 * elapsedRealtimeMillis has its own override. The rest convert units or format dates in UTC.
 */
package io.selmetor.spring.util;

import android.os.SystemClock;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@AnyThread
public final class TimeUtils {
    /**
     * volatile so that a value set on one thread is seen by reads on any other thread.
     */
    public static volatile long overrideNowMillis = -1;
    public static volatile long overrideElapsedMillis = -1;

    /** Current time from {@link System#currentTimeMillis()}, unless an override is set. */
    public static long nowMillis() {
        if (overrideNowMillis >= 0) {
            return overrideNowMillis;
        }
        return System.currentTimeMillis();
    }

    public static long elapsedRealtimeMillis() {
        if (overrideElapsedMillis >= 0) {
            return overrideElapsedMillis;
        }
        // Counts from boot, including deep sleep, so changes to the wall clock do not affect it.
        return SystemClock.elapsedRealtime();
    }

    /** Current date from {@link #nowMillis()}. */
    @NonNull
    public static Date nowDate() {
        return new Date(nowMillis());
    }

    /** Current time in seconds from {@link #nowMillis()}. */
    public static long nowSeconds() {
        // Integer division truncates, so a reading of 1999 ms gives 1 s.
        return nowMillis() / 1000L;
    }

    /**
     * An interrupt ends the sleep early, and the method then returns normally.
     */
    public static void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }

    public static long millisSince(long startMillis) {
        // Elapsed time is measured with the wall clock.
        return nowMillis() - startMillis;
    }

    /**
     * Truncates toward zero: 1999 gives 1 and -1999 gives -1.
     */
    public static long millisToSeconds(long millis) {
        return millis / 1000L;
    }

    public static long secondsToMillis(double seconds) {
        // Rounds to the nearest millisecond; for example, 1.0006 s scales to about 1000.6 and
        // gives 1001.
        return Math.round(seconds * 1000d);
    }

    public static double toSecondsDouble(long millis) {
        return millis / 1000d;
    }

    public static double roundToFourDecimals(double value) {
        // Scales by 10,000, rounds to a long and scales back. For example, 1.23456 becomes
        // 12345.6, rounds to 12346 and returns 1.2346.
        return Math.round(value * 10_000d) / 10_000d;
    }

    /**
     * Example: with overrideNowMillis at 5000 and startMillis 1234, millisSince gives 3766 and the
     * result is 3.766.
     */
    public static double secondsSince(long startMillis) {
        long millis = millisSince(startMillis);
        return roundToFourDecimals(toSecondsDouble(millis));
    }

    @NonNull
    public static String formatIso8601(@NonNull Date date) {
        // SimpleDateFormat keeps mutable state, so one is built per call rather than shared across
        // threads that @AnyThread allows. Locale.US keeps the digits ASCII, and the literal 'Z' is
        // accurate only because the zone is set to UTC next.
        SimpleDateFormat iso8601Format =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso8601Format.format(date);
    }

    @NonNull
    public static String formatDate(@NonNull Date date) {
        // An eight-digit year-month-day stamp taken in UTC, so near midnight it can differ from
        // the device's local date.
        SimpleDateFormat iso8601Format =
                new SimpleDateFormat("yyyyMMdd", Locale.US);
        iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso8601Format.format(date);
    }
}
