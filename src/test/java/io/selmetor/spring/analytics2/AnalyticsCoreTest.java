/*
 * Drives AnalyticsCore start-up, consent handling, session ending on backgrounding, and audience
 * filter state. Work on the core runs on its scheduler's worker thread. Each test hands
 * waitForResult an AtomicReference and a Runnable, and waitForResult waits on that reference for
 * up to 10 seconds. The runnable sets the reference and notifies while holding its monitor, and
 * the test thread then asserts on the value it carries.
 */
package io.selmetor.spring.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsCoreTest {

    /**
     * Builds a core with a first-open time of 1000 and waits for a marker task on the worker
     * thread before returning. The tests rely on this so that start-up work has run before they
     * look at the core.
     */
    private static AnalyticsCore startedCore() {
        AnalyticsCore core = new AnalyticsCore(new CoreInitParams(RuntimeEnvironment.getApplication(), null, 1000L));
        final AtomicReference<Boolean> done = new AtomicReference<>();
        core.getScheduler().waitForResult(done, 10000L, "start", new Runnable() {
            @Override
            public void run() {
                // Setting and notifying inside the lock on the same object that waitForResult
                // waits on lets it wake with the value already set.
                synchronized (done) {
                    done.set(Boolean.TRUE);
                    done.notify();
                }
            }
        });
        return core;
    }

    // Start-up finishes on the worker thread: every component reports in and first open is kept.
    @Test
    public void startsUpOnTheWorkerThread() {
        AnalyticsCore core = startedCore();

        assertTrue(core.initialized);
        assertEquals(core.componentCount, core.initializedComponents.get());
        final AtomicReference<Long> firstOpen = new AtomicReference<>();
        core.getScheduler().waitForResult(firstOpen, 10000L, "first open", new Runnable() {
            @Override
            public void run() {
                synchronized (firstOpen) {
                    // Preferences are read on the worker thread, the thread that owns the core's
                    // work, not on the test thread.
                    firstOpen.set(core.getPreferences().firstOpenTime.get());
                    firstOpen.notify();
                }
            }
        });
        // 1000 is the value passed to CoreInitParams in startedCore, kept as the first-open time.
        assertEquals(Long.valueOf(1000L), firstOpen.get());
    }

    // Consent from a lower-precedence source (higher number) never replaces stronger consent.
    @Test
    public void lowerPrecedenceConsentIsIgnored() {
        MeasurementEventManager manager = startedCore().getActivityTracker();
        Bundle denied = new Bundle();
        denied.putString("analytics_storage", "denied");
        Bundle granted = new Bundle();
        granted.putString("analytics_storage", "granted");

        // Source 30 denies, then source 100 grants. A lower number takes precedence, so the grant
        // from 100 is dropped and the source stays 30.
        manager.setConsentFromBundle(denied, 30, 1L);
        manager.setConsentFromBundle(granted, 100, 2L);

        assertFalse(manager.consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE));
        assertEquals(30, manager.consentSettings.getSource());
    }

    // Denied storage turns measurement off when no device service applies consent in its place.
    @Test
    public void deniedConsentStopsLocalMeasurement() {
        final AnalyticsCore core = startedCore();
        final AtomicReference<Boolean> enabled = new AtomicReference<>();
        core.getScheduler().waitForResult(enabled, 10000L, "consent", new Runnable() {
            @Override
            public void run() {
                synchronized (enabled) {
                    // The update and the isEnabled read run back to back on the worker thread, so
                    // the read sees this update's effect.
                    core.getActivityTracker().updateMeasurementFromConsent(new ConsentSettings(false, false, 30));
                    enabled.set(core.isEnabled());
                    enabled.notify();
                }
            }
        });
        assertEquals(Boolean.FALSE, enabled.get());
    }

    // Going to the background closes the session only while it has not timed out since the last
    // pause.
    @Test
    public void backgroundEndsOnlyALiveSession() {
        final AnalyticsCore core = startedCore();
        final AtomicReference<long[]> pauses = new AtomicReference<>();
        core.getScheduler().waitForResult(pauses, 10000L, "background", new Runnable() {
            @Override
            public void run() {
                synchronized (pauses) {
                    LongPreference lastPause = core.getPreferences().lastPauseTime;
                    BackgroundTimer timer = core.getEventManager().inactivityTimer;
                    // With the last pause set to now, the session is live, and running the
                    // background task writes 5000 into lastPauseTime. That value is the first one
                    // asserted.
                    lastPause.set(core.getClock().currentTimeMillis());
                    new AppBackgroundRunnable(new DelayedBackgroundTask(timer, 4000L, 5000L)).run();
                    long live = lastPause.get();
                    // A last pause at 1 ms is older than the session timeout, so the second run
                    // leaves the value at 1 and ends nothing.
                    lastPause.set(1L);
                    new AppBackgroundRunnable(new DelayedBackgroundTask(timer, 4000L, 5000L)).run();
                    pauses.set(new long[]{live, lastPause.get()});
                    pauses.notify();
                }
            }
        });
        assertEquals(5000L, pauses.get()[0]);
        assertEquals(1L, pauses.get()[1]);
    }

    // An audience filter counts as evaluated only when its condition says so, as its result bit does.
    @Test
    public void filterStateTakesTheEvaluatedFlagsValue() {
        FilterStateBuilder state = new FilterStateBuilder(null, "app", null);
        // For filter 3 the second argument is false and the third is true: the evaluated bit stays
        // clear while the result bit is set. Filter 4 passes true second and gets its evaluated
        // bit.
        state.apply(new EventCondition(3, false, true, null, null, false, false));
        state.apply(new EventCondition(4, true, false, null, null, false, false));
        assertFalse(state.evaluatedBits.get(3));
        assertTrue(state.resultBits.get(3));
        assertTrue(state.evaluatedBits.get(4));
    }
}
