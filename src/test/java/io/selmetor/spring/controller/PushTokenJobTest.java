/*
 * Checks the push token job against real tracker components under Robolectric. Each run builds a
 * job with the given token and enabled flag, starts it, and blocks until its completion listener
 * fires. The test reuses one components object, config and store across three runs, so the
 * attribution record and the token queue carry over, and each later assertion depends on the runs
 * before it.
 */
package io.selmetor.spring.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.core.TrackerConfigImpl;
import io.selmetor.spring.core.TrackerStateImpl;
import io.selmetor.spring.datapoint.ConfigStore;
import io.selmetor.spring.datapoint.DataPointStore;
import io.selmetor.spring.device.DeviceInfoImpl;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.ItemInfo;
import io.selmetor.spring.threading.DefaultTaskDispatcher;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.tracker2.TrackerComponentsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTokenJobTest {

    /**
     * Runs one job to completion. The latch is counted down whether success is true or false, so
     * the helper shows only that the job finished, not that it succeeded. The third run passes a
     * null token with enabled false to turn the token off.
     */
    private static void run(TrackerComponents sdk, TrackerConfig config, ConfigStore registry, String token,
                            Boolean enabled) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        PushTokenJob.create(new JobCompletionListener() {
            @Override
            public void onJobCompleted(Job job, boolean success) {
                done.countDown();
            }
        }, sdk, config, registry, DeviceInfoImpl.create(), token, enabled).start();
        // Fails the test if the job has not completed within ten seconds, instead of hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void newTokenIsSavedAndQueuedOnceAndDisablingQueuesARemoval() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final TaskDispatcher dispatcher = DefaultTaskDispatcher.create();
        final TrackerComponents sdk = TrackerComponentsImpl.create(context, dispatcher, 0L);
        final TrackerConfig config = TrackerConfigImpl.create(0L, 0L, context, "app", null, null, dispatcher,
                "1", "key", "", false, "session", TrackerStateImpl.create(dispatcher, 10, 10), null);
        final ConfigStore registry = DataPointStore.create();

        // The first run has a new token and a null enabled flag. It is expected to store the
        // token, mark it sent and queue one add item.
        run(sdk, config, registry, "tok", null);
        assertEquals("tok", sdk.getAttribution().getPushToken());
        assertTrue(sdk.getAttribution().isPushTokenSent());
        assertEquals(1, sdk.getTokenQueue().length());
        assertEquals(DeeplinkType.PushTokenAdd, ((ItemInfo) sdk.getTokenQueue().get()).getState());

        // The same token again is a duplicate and sends nothing.
        run(sdk, config, registry, "tok", null);
        assertEquals(1, sdk.getTokenQueue().length());

        // Disabling with no token adds a second item behind the first add. Removing the head
        // exposes it, which shows the removal is appended rather than replacing the add.
        run(sdk, config, registry, null, false);
        assertEquals(2, sdk.getTokenQueue().length());
        sdk.getTokenQueue().remove();
        assertEquals(DeeplinkType.PushTokenRemove, ((ItemInfo) sdk.getTokenQueue().get()).getState());
    }
}
