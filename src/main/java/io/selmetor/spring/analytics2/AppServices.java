/*
 * Gives components one shared place to get the Android context, main-thread checker, clock, logger
 * and two-thread scheduler.
 */
package io.selmetor.spring.analytics2;

import android.content.Context;

import io.selmetor.spring.time.Clock;

public interface AppServices {
    Context getContext();

    MainThreadChecker getThreadChecker();
    Clock getClock();

    AnalyticsLogger getLogger();

    DualThreadExecutor getScheduler();
}
