/*
 * Runs the standard deeplink job against a local MockWebServer that serves the smartlink response.
 * Each test queues one canned response, points the smartlink URL at the server through
 * DeeplinkType's URL config, builds tracker components, and waits in process for the job's result
 * callback. The success test expects the destination from the response and a click queued from the
 * response's click URL. The failure test expects the requested path back as the destination and no
 * click.
 */
package io.selmetor.spring.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import io.selmetor.spring.config.UrlConfigImpl;
import io.selmetor.spring.core.TrackerConfig;
import io.selmetor.spring.core.TrackerConfigImpl;
import io.selmetor.spring.core.TrackerStateImpl;
import io.selmetor.spring.datapoint.DataPointStore;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.Ticket;
import io.selmetor.spring.result.JobResult;
import io.selmetor.spring.threading.DefaultTaskDispatcher;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.tracker2.TrackerComponents;
import io.selmetor.spring.tracker2.TrackerComponentsImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandardDeeplinkJobTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own server, which it
     * starts itself.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // The URL config is set through static calls on DeeplinkType, so it is reset after each
        // test, before the server shuts down.
        DeeplinkType.reset();
        server.shutdown();
    }

    /**
     * The completion listener does nothing, and the latch is driven by the result callback
     * instead. The test therefore waits for the result the job delivers rather than for job
     * completion. The path promo/1 is what the server later sees.
     */
    private JobResult process(TrackerComponents sdk, TaskDispatcher dispatcher) throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final TrackerConfig config = TrackerConfigImpl.create(0L, 0L, context, "app", null, null, dispatcher,
                "1", "key", "", false, "session", TrackerStateImpl.create(dispatcher, 10, 10), null);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<JobResult> result = new AtomicReference<>();
        final Job job = StandardDeeplinkJob.create(new JobCompletionListener() {
            @Override
            public void onJobCompleted(Job job, boolean success) {
            }
        }, sdk, config, DataPointStore.create(), "promo/1", 5000L, new ResultCallback() {
            @Override
            public void onResult(JobResult jobResult) {
                result.set(jobResult);
                done.countDown();
            }
        });
        job.start();
        // A job that never calls back fails here after ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void deeplinkIsResolvedBySmartlinkAndItsClickQueued() throws Exception {
        server.start();
        // The click URL holds {type} and {device_id} placeholders. The later assertion expects
        // them replaced by the device-id key name and the install's device id.
        server.enqueue(new MockResponse().setBody("{\"deeplink\":{\"destination\":\"app://promo\"},"
                + "\"app_link\":{\"click_url\":\"https://click/{type}/{device_id}\"}}"));
        DeeplinkType.setUrlConfig(UrlConfigImpl.fromConfigMap(JsonObjectWrapper.parse(
                "{\"smartlink\":\"" + server.url("/smartlink") + "\"}")));
        final TaskDispatcher dispatcher = DefaultTaskDispatcher.create();
        final TrackerComponents sdk = TrackerComponentsImpl.create(RuntimeEnvironment.getApplication(), dispatcher, 0L);

        final JobResult result = process(sdk, dispatcher);

        assertEquals("app://promo", result.getDestination());
        final RecordedRequest request = server.takeRequest();
        // The requested path must reach the server as the path query parameter.
        assertEquals("promo/1", request.getRequestUrl().queryParameter("path"));
        final Ticket click = sdk.getClicksQueue().get();
        assertEquals("https://click/kochava_device_id/" + sdk.getInstall().getDeviceId(),
                click.getRequestData().getString("url", ""));
    }

    @Test
    public void failedRequestGivesThePathBack() throws Exception {
        server.start();
        // A 500 status makes the request fail. The job is expected to report the original path as
        // its destination, queue no click, and leave the server with exactly one request.
        server.enqueue(new MockResponse().setResponseCode(500));
        DeeplinkType.setUrlConfig(UrlConfigImpl.fromConfigMap(JsonObjectWrapper.parse(
                "{\"smartlink\":\"" + server.url("/smartlink") + "\"}")));
        final TaskDispatcher dispatcher = DefaultTaskDispatcher.create();
        final TrackerComponents sdk = TrackerComponentsImpl.create(RuntimeEnvironment.getApplication(), dispatcher, 0L);

        assertEquals("promo/1", process(sdk, dispatcher).getDestination());
        assertTrue(sdk.getClicksQueue().isEmpty());
        assertEquals(1, server.getRequestCount());
    }
}
