/*
 * Exercises the tracker controller after a real start. Each test builds a fresh config, starts a
 * controller, waits until its data store reports ready, and then drives package-visible members
 * directly. Asynchronous effects are watched by polling, at most 200 tries 50 ms apart, about ten
 * seconds in all. The tests cover duplicate push filtering, privacy rules fed in through the retry
 * state, and how the install persist job interacts with queued update jobs.
 */
package io.selmetor.spring.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import io.selmetor.spring.config.RootConfig;
import io.selmetor.spring.datapoint.DataPointStore;
import io.selmetor.spring.install.UpdateInstallJob;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.ItemInfo;
import io.selmetor.spring.threading.DefaultTaskDispatcher;
import io.selmetor.spring.threading.TaskDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerControllerTest {

    /**
     * Polls until the events queue holds at least the given count or about ten seconds pass. It
     * returns silently on timeout, so the caller's own assertion reports the failure.
     */
    private static void waitFor(TrackerController controller, int events) throws Exception {
        for (int i = 0; i < 200 && controller.dataStore.getEventsQueue().length() < events; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void openedPushIsQueuedAsOneEventAndItsRepeatIsIgnored() throws Exception {
        final TrackerConfig config = newConfig();
        final TrackerController controller = started(config);

        controller.onPushReceived("{\"a\":1}", "id1");
        waitFor(controller, 1);
        assertEquals(1, controller.dataStore.getEventsQueue().length());
        assertEquals(DeeplinkType.Event, ((ItemInfo) controller.dataStore.getEventsQueue().get()).getState());

        // The same message id again is a duplicate; a blank id is ignored.
        controller.onPushReceived("{\"a\":1}", "id1");
        // The blank id is a single space, not an empty string.
        controller.onPushReceived("{\"a\":1}", " ");
        // Uses a fixed pause instead of waitFor because the expected outcome is that the queue
        // does not grow, and polling has no count to wait for.
        Thread.sleep(300);
        assertEquals(1, controller.dataStore.getEventsQueue().length());
    }

    @Test
    public void privacyConfigDeniesDataPointsEverywhereAndIdentityLinksOnlyInIdentityLink() throws Exception {
        final TrackerConfig config = newConfig();
        final TrackerController controller = started(config);

        // The privacy rules are injected as a parsed root config on the retry state. The test then
        // relies on updateSessionSettingsInternal to carry them into sdkState before the store is
        // queried.
        controller.dataStore.getRetryState().setRetryPolicy(RootConfig.fromJson(JsonObjectWrapper.parse(
                "{\"privacy\":{\"deny_datapoints\":[\"user_id\"],\"deny_identity_links\":[\"email\"],"
                        + "\"allow_custom_ids\":[\"custom\"]}}")));
        controller.updateSessionSettingsInternal();

        final DataPointStore store = (DataPointStore) controller.sdkState;
        // Expected: a denied data point is refused for an event. The identity-link denial of email
        // still lets email be collected as a data point but blocks it as an install key. The
        // custom key is allowed through the allow list.
        assertFalse(store.shouldCollect(DeeplinkType.Event, "user_id"));
        assertTrue(store.shouldCollect(DeeplinkType.Event, "email"));
        assertFalse(store.isInstallKeyAllowed("email"));
        assertTrue(store.isInstallKeyAllowed("custom"));
    }

    // The install persist job is an update job too; its completion leaves the queued updates.
    @Test
    public void installPersistCompletionKeepsTheQueuedUpdate() throws Exception {
        final TrackerConfig config = newConfig();
        final TrackerController controller = started(config);
        // Asleep, the tracker starts no job, so the update stays at the head of its queue.
        config.getState().setSleep(true);

        final Job update = UpdateInstallJob.createWithOptOut(controller, controller.dataStore, config,
                controller.sdkState, controller.deviceInfo, true);
        controller.updateInstallJobs.offer(update);
        // Completion is reported for the persist job itself, not for the queued update. The same
        // update instance must still be at the head of updateInstallJobs afterwards.
        controller.onJobCompleted(controller.installPersistJob, true);
        assertSame(update, controller.updateInstallJobs.peek());
    }

    private static TrackerConfig newConfig() {
        final Context context = RuntimeEnvironment.getApplication();
        final TaskDispatcher dispatcher = DefaultTaskDispatcher.create();
        return TrackerConfigImpl.create(0L, 0L, context, "app", null, null, dispatcher,
                "1", "key", "", false, "session", TrackerStateImpl.create(dispatcher, 10, 10), null);
    }

    /** A started controller whose components have loaded. */
    private static TrackerController started(TrackerConfig config) throws Exception {
        // The cast relies on create returning a TrackerController, whose package-visible fields
        // the tests read.
        final TrackerController controller = (TrackerController) TrackerController.create(config);
        controller.start();
        assertTrue(waitReady(controller));
        return controller;
    }

    private static boolean waitReady(TrackerController controller) throws Exception {
        // Uses the same 200-by-50 ms polling as waitFor. The final isReady call, not the loop,
        // decides the result.
        for (int i = 0; i < 200 && !controller.dataStore.isReady(); i++) {
            Thread.sleep(50);
        }
        return controller.dataStore.isReady();
    }
}
