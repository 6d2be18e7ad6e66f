/*
 * Drives a Tracker end to end under Robolectric against a MockWebServer whose dispatcher answers
 * each tracker endpoint. setUp points every request type's URL at that server through an advanced
 * instruction. Each test then starts the tracker, acts on it and reads the JSON bodies the server
 * recorded. The helpers pass and body move both real threads and the main looper forward, because
 * the tracker's delayed tasks run only when that looper's clock advances. tearDown stops the
 * tracker before the server.
 */
package io.selmetor.spring.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;

import io.selmetor.spring.config.RootConfig;
import io.selmetor.spring.core.TrackerController;
import io.selmetor.spring.events.DefaultEvent;
import io.selmetor.spring.install.InstallCallback;
import io.selmetor.spring.install.InstallData;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.loglevel.LogLevel;
import io.selmetor.spring.result.JobResult;
import io.selmetor.spring.deeplink.ResultCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * A new Tracker for each test, shut down in tearDown.
     */
    private final Tracker tracker = new Tracker();
    /** Answers with 500 to this many event requests first. */
    private final AtomicInteger failedEvents = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                final String path = request.getPath();
                // getAndDecrement compares the value before it is lowered, and only /event paths
                // reach it. With failedEvents set to 1, the first /event sees 1 and gets a 500
                // (counter now 0); the next sees 0 and passes (counter now -1).
                if (path.equals("/event") && failedEvents.getAndDecrement() > 0) {
                    return new MockResponse().setResponseCode(500);
                }
                // /install answers with a deferred deeplink destination and /get_attribution with
                // a network name, both of which the attribution test reads back; every other path
                // gets an empty JSON object.
                return new MockResponse().setBody(path.equals("/install")
                        ? "{\"deeplink\":{\"destination\":\"app://deferred\"}}"
                        : path.equals("/get_attribution") ? "{\"network\":\"promo\"}" : "{}");
            }
        });
        // Started before the URLs are built, after the dispatcher is set, so each URL carries the
        // bound port.
        server.start();
        final JSONObject urls = new JSONObject();
        // Each request type is mapped to the path of the same name on the local server, so a
        // recorded request's path tells which kind it was.
        for (String type : new String[]{"install", "get_attribution", "update", "identityLink", "push_token_add",
                "session_begin", "session_end", "event"}) {
            urls.put(type, server.url("/" + type).toString());
        }
        // Installed in setUp, before any test calls start, so even the first install and session
        // requests reach the local server.
        tracker.executeAdvancedInstruction("urls", urls.toString());
    }

    @After
    public void tearDown() throws Exception {
        // The tracker stops before the server, so its work ends while the port is still served.
        tracker.shutdown(RuntimeEnvironment.getApplication(), true);
        server.shutdown();
    }

    private TrackerController start() {
        tracker.startWithAppGuid(RuntimeEnvironment.getApplication(), "komoments-guid-1");
        // The cast exposes the TrackerController behind the tracker, whose data store and
        // scheduler some tests inspect.
        return (TrackerController) tracker.sdk;
    }

    /** Lets 100 ms pass, also on the clock that the tracker's delayed tasks follow. */
    private static void pass() throws InterruptedException {
        // The real sleep gives worker threads time to run; the looper call then runs main-looper
        // tasks that fall due within the next 100 ms.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The body of the next request to the path; requests to other paths are skipped. */
    private JSONObject body(String path) throws Exception {
        // At most 150 rounds. An empty poll costs one pass, so a request that never comes fails
        // after about 15 s. The zero timeout makes takeRequest return null at once when nothing is
        // queued.
        for (int i = 0; i < 150; i++) {
            final RecordedRequest request = server.takeRequest(0, TimeUnit.MILLISECONDS);
            if (request == null) {
                pass();
            } else if (request.getPath().equals(path)) {
                return new JSONObject(request.getBody().readUtf8());
            }
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void startSendsTheInstallAndASession() throws Exception {
        start();
        // Because body drops requests to other paths, reading /session_begin first and /install
        // after works only if the session begin reaches the server before the install.
        final JSONObject session = body("/session_begin");
        assertEquals("android", session.getString("platform"));
        // The GUID passed to start comes back in the session under the app id key.
        assertEquals("komoments-guid-1", session.getString("kochava_app_id"));
        assertTrue(body("/install").has("install_time"));
    }

    @Test
    public void onlyGoingToTheBackgroundEndsTheSessionAndComingBackBeginsANewOne() throws Exception {
        start();
        body("/session_begin");
        DefaultEvent.create("in-foreground").dispatch();
        // Drains every request until a full second passes in silence; none of them may end the
        // session while the app is in the foreground.
        for (RecordedRequest request; (request = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            assertNotEquals("/session_end", request.getPath());
        }
        // TRIM_MEMORY_UI_HIDDEN is the platform's signal that the app's UI has gone to the
        // background, and here it must end the session.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertTrue(body("/session_end").has("platform"));
        // Building an activity through setup creates and resumes it, bringing the app back to the
        // foreground and beginning a new session.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(body("/session_begin").has("platform"));
    }

    @Test
    public void eventDispatchedThroughTheEventsModuleIsSent() throws Exception {
        start();
        // The custom dictionary comes back as event_data, with the price key intact.
        DefaultEvent.create("purchase").setCustomDictionary(Collections.<String, Object>singletonMap("price", "9"))
                .dispatch();
        final JSONObject event = body("/event");
        assertEquals("purchase", event.getString("event_name"));
        assertEquals("9", event.getJSONObject("event_data").getString("price"));
    }

    @Test
    public void identityLinkIsSent() throws Exception {
        start();
        tracker.registerIdentityLink("user", "u-1");
        assertEquals("u-1", body("/identityLink").getString("user"));
    }

    @Test
    public void limitAdTrackingAfterTheInstallSendsAnUpdate() throws Exception {
        final TrackerController controller = start();
        // Waits until the data store marks the install as sent, for up to 150 passes, so the
        // change below counts as one made after the install.
        for (int i = 0; i < 150 && !controller.dataStore.getTrackerState().isInstallSent(); i++) {
            pass();
        }
        tracker.setLimitAdTracking(true);
        assertTrue(body("/update").getBoolean("app_limit_tracking"));
        // The stored update info holds the watched values, not the sent payload.
        assertEquals(2, controller.dataStore.getTrackerState().getUpdateInfo().length());
    }

    @Test
    public void pushTokenIsSent() throws Exception {
        final TrackerController controller = start();
        // onPushToken runs on the scheduler's primary thread, not on the test thread.
        controller.getScheduler().runOnPrimaryThread(new Runnable() {
            @Override
            public void run() {
                controller.onPushToken("token-1");
            }
        });
        // The token is nested under data in the request body.
        assertEquals("token-1", body("/push_token_add").getJSONObject("data").getString("push_token"));
    }

    @Test
    public void attributionAndDeferredDeeplinkComeFromTheAnswers() throws Exception {
        start();
        // Counts down once for the attribution callback and once for the deeplink callback.
        final CountDownLatch done = new CountDownLatch(2);
        final AtomicReference<InstallData> attribution = new AtomicReference<>();
        final AtomicReference<JobResult> deeplink = new AtomicReference<>();
        tracker.retrieveInstallAttribution(new InstallCallback() {
            @Override
            public void deliver(InstallData data) {
                attribution.set(data);
                done.countDown();
            }
        });
        // A null deeplink leads to the destination held in the /install answer, as the assertion
        // below shows.
        tracker.processDeeplink(null, 20.0, new ResultCallback() {
            @Override
            public void onResult(JobResult result) {
                deeplink.set(result);
                done.countDown();
            }
        });
        // Up to 200 rounds, each waiting 100 ms on the latch and then running a pass, so callbacks
        // posted to the main looper also get to run.
        for (int i = 0; i < 200 && !done.await(100, TimeUnit.MILLISECONDS); i++) {
            pass();
        }
        // The raw attribution holds the JSON that /get_attribution answered with.
        assertEquals("promo", attribution.get().toJson().getJSONObject("raw").getString("network"));
        assertEquals("app://deferred", deeplink.get().getDestination());
    }

    @Test
    public void sleepHoldsRequestsUntilWake() throws Exception {
        start();
        // Waiting for the install first, and then draining until 300 ms of silence, keeps requests
        // made before the sleep from being taken for requests sent while asleep.
        body("/install");
        tracker.setSleep(true);
        while (server.takeRequest(300, TimeUnit.MILLISECONDS) != null) {
            // requests sent before the sleep
        }
        DefaultEvent.create("held").dispatch();
        // A whole second with no request shows the event is held while the tracker sleeps.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        tracker.setSleep(false);
        // Waking releases the held event.
        assertEquals("held", body("/event").getString("event_name"));
    }

    @Test
    public void failedAnswerIsRetriedAndAGoodOneRemovesTheTicket() throws Exception {
        final TrackerController controller = start();
        body("/install");
        // Swaps in a retry policy parsed from JSON with a one-entry retry waterfall, after the
        // install so the start's own requests used the one in place before.
        controller.dataStore.getRetryState().setRetryPolicy(RootConfig.fromJson(JsonObjectWrapper.parse(
                "{\"networking\":{\"retry_waterfall\":[0.2]}}")));
        // The dispatcher will answer the next /event with a 500 and the ones after it normally.
        failedEvents.set(1);
        DefaultEvent.create("retried").dispatch();
        // The same event arrives twice: the first attempt gets the 500 and the retry gets a normal
        // answer.
        assertEquals("retried", body("/event").getString("event_name"));
        assertEquals("retried", body("/event").getString("event_name"));
        // Gives the tracker time to handle the good answer before the queue and the retry count
        // are read.
        Thread.sleep(300);
        // The good answer removed the event from the queue and brought the retry count back to 0.
        assertTrue(controller.dataStore.getEventsQueue().isEmpty());
        assertEquals(0, controller.dataStore.getRetryState().getRetryCount());
    }

    @Test
    public void privacyProfileRemovesTheKeysItNames() throws Exception {
        // The profile is registered and enabled before start so that even the first session is
        // sent without the keys it names.
        tracker.registerPrivacyProfile("no-device", new String[]{"device", "os_version"});
        tracker.setPrivacyProfileEnabled("no-device", true);
        start();
        final JSONObject session = body("/session_begin");
        assertFalse(session.has("device"));
        assertFalse(session.has("os_version"));
        // A key the profile does not name is still sent.
        assertTrue(session.has("platform"));
    }

    @Test
    public void logLevelNoneSilencesTheTracker() {
        ShadowLog.clear();
        // The first setSleep call proves the tag logs at the default level, so the empty check
        // after NONE is not empty by default; clearing before each call counts only that call's
        // lines.
        tracker.setSleep(false);
        assertFalse(ShadowLog.getLogsForTag("Tracker/Tracker").isEmpty());
        tracker.setLogLevel(LogLevel.NONE);
        ShadowLog.clear();
        tracker.setSleep(false);
        assertTrue(ShadowLog.getLogsForTag("Tracker/Tracker").isEmpty());
    }
}
