/*
 * Tests the foreground and background tracking started by AppStateMonitor.create with the default
 * task dispatcher. A Robolectric activity is taken through its lifecycle, and the primary thread's
 * looper is idled for set lengths of virtual time to fire the pending background check. The app
 * must stay in the foreground for at least a second after the last stop, be reported as background
 * after four seconds in all, and return to the foreground as soon as the activity resumes.
 */
package io.selmetor.spring.lifecycle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import io.selmetor.spring.threading.DefaultTaskDispatcher;
import io.selmetor.spring.threading.ThreadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStateMonitorTest {

    /**
     * Polls up to 100 times at 50 ms, five seconds in all, because the state change may be
     * published on another thread after the looper runs.
     */
    private static boolean waitFor(AppStateRegistry registry, boolean foreground) throws InterruptedException {
        for (int i = 0; i < 100 && registry.isInForeground() != foreground; i++) {
            Thread.sleep(50);
        }
        return registry.isInForeground() == foreground;
    }

    @Test
    public void appGoesToTheBackgroundOnlyAfterTheDelayFromTheLastStop() throws Exception {
        final AppStateRegistry registry = AppStateMonitor.create(RuntimeEnvironment.getApplication(),
                DefaultTaskDispatcher.create());
        final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(registry.isInForeground());

        // Stopping the only activity does not switch to background at once.
        activity.pause().stop();
        assertTrue(registry.isInForeground());
        // One second of virtual time on the primary thread is still short of the background delay.
        shadowOf(ThreadManager.primaryThread.getLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(registry.isInForeground());

        // Three more seconds, four in all since the stop, are enough for the delayed background
        // check to run.
        shadowOf(ThreadManager.primaryThread.getLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(waitFor(registry, false));

        activity.start().resume();
        assertTrue(registry.isInForeground());
        // Shuts the registry down so its work does not carry over into later tests.
        registry.shutdown();
    }
}
