/*
 * Checks MainActivity's widget behavior from its launch onward. This covers the timestamp-gated
 * finish on a widget launch, and the update job, widget rendering and sync request that follow
 * setup. It also covers the server config that later downloads send as a header, state broadcasts
 * forwarded to Dart only while the activity lives, and stopping the media service. State is
 * prepared through SyncUtils preferences and Robolectric shadows before launch, and waitFor polls
 * in real time because some effects finish off the test thread.
 */
package io.selmetor.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;

import io.selmetor.spring.channel.ActivityEvent;
import io.selmetor.spring.channel.ActivityEventData;
import io.selmetor.spring.messaging.BinaryMessenger;
import io.selmetor.spring.model.ConfigPayload;
import io.selmetor.spring.sync.Note;
import io.selmetor.spring.sync.SyncHelper;
import io.selmetor.spring.sync.SyncUtils;
import io.selmetor.spring.sync.WidgetMap;
import io.selmetor.spring.sync.WidgetSyncManager;
import io.selmetor.widget.MediaPlayService;
import io.selmetor.widget.WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * MainActivity's widget jobs from the activity's launch. The app's action and extra names are
 * hidden and read as "", so a widget launch is an intent whose action is "".
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sleeps 20 ms between checks without idling any looper, so it only waits for work done on
     * other threads. Once ten seconds pass it fails the test with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    @Test
    public void launchFromTheWidgetMomentsAgoFinishesWithTheWidgetId() {
        // A timestamp of now makes the following widget launch finish at once. It returns
        // RESULT_OK with id 42 in the result extra and resets the timestamp to 0.
        SyncUtils.setTimestamp(app, System.currentTimeMillis());

        // Only create is run, and the finish is already requested by the time it returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent("").putExtra("", 42)).create().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(42, shadowOf(activity).getResultIntent().getIntExtra("", 0));
        assertEquals(0L, SyncUtils.getTimestamp(app));
    }

    @Test
    public void launchFromTheWidgetLongAgoStartsNormally() {
        // A timestamp ten seconds old does not trigger the early finish, so setup runs through and
        // the activity stays open.
        SyncUtils.setTimestamp(app, System.currentTimeMillis() - 10_000);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent("").putExtra("", 42)).setup().get();

        assertFalse(activity.isFinishing());
    }

    @Test
    public void timerSchedulesTheJobUpdatesWidgetsAndRequestsASync() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Widget 3 is bound to WidgetProvider and mapped to note a, so its rendered view is
        // expected to hold exactly one child.
        widgets.bindAppWidgetId(3, new ComponentName(app, WidgetProvider.class));
        SyncUtils.saveNote(app, new Gson().fromJson("{\"id\":\"a\",\"title\":\"Hello\"}", Note.class));
        WidgetMap map = new WidgetMap();
        map.addEntry(3).getIds().add("a");
        SyncUtils.saveWidgetMap(app, map);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // The account the sync request is made for, built from SyncHelper's name and type.
        Account account = new Account(SyncHelper.ACCOUNT_NAME, SyncHelper.ACCOUNT_TYPE);

        Robolectric.buildActivity(MainActivity.class).setup();

        // The three effects arrive asynchronously and are awaited together: the job under
        // UPDATE_JOB_ID, widget 3's view with one child, and exactly one sync request for this
        // account and authority.
        waitFor(() -> jobs.getPendingJob(SyncUtils.UPDATE_JOB_ID) != null
                && widgets.getViewFor(3) != null && ((ViewGroup) widgets.getViewFor(3)).getChildCount() == 1
                && ShadowContentResolver.getStatus(account, SyncHelper.AUTHORITY, true).syncRequests == 1);
        assertEquals("io.selmetor.widget.WorkerJobService",
                jobs.getPendingJob(SyncUtils.UPDATE_JOB_ID).getService().getClassName());
        // Exactly one account of the sync type exists afterwards, so the account was added only
        // once.
        assertEquals(1, AccountManager.get(app).getAccountsByType(SyncHelper.ACCOUNT_TYPE).length);
    }

    @Test
    public void pushedServerConfigSignsLaterDownloads() throws Exception {
        // The activity is built without any lifecycle step, and the private handleNotification is
        // reached by reflection.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        Method listener = MainActivity.class.getDeclaredMethod("handleNotification", ConfigPayload.class);
        listener.setAccessible(true);
        MockWebServer server = new MockWebServer();
        // One queued response per download, handed out in order.
        server.enqueue(new MockResponse().setBody("x"));
        server.enqueue(new MockResponse().setBody("y"));

        // A null payload is applied first, so the first download goes out with no key header.
        listener.invoke(activity, (Object) null);
        WidgetSyncManager.create(app).getCachedFile(app, server.url("/a").toString(), null);
        // The config's hidden key names read as "", so the key and the secret are one value.
        listener.invoke(activity, new Gson().fromJson("{\"\":\"k1\"}", ConfigPayload.class));
        WidgetSyncManager.create(app).getCachedFile(app, server.url("/b").toString(), null);

        // takeRequest returns requests in the order they were sent: /a carries no header and /b
        // carries k1.
        assertEquals(null, server.takeRequest().getHeader(SyncUtils.HEADER_KEY));
        assertEquals("k1", server.takeRequest().getHeader(SyncUtils.HEADER_KEY));
        server.shutdown();
    }

    @Test
    public void stateBroadcastGoesToTheDartSideUntilTheActivityIsDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BinaryMessenger messenger = controller.get().getEngine().getExecutor().getMessenger();

        // While the activity is alive, the broadcast's extra is forwarded to Dart once.
        app.sendBroadcast(new Intent("").putExtra("", "changed"));
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the activity removes its receiver, so the later "after" broadcast is never
        // sent to Dart.
        controller.pause().stop().destroy();
        app.sendBroadcast(new Intent("").putExtra("", "after"));
        shadowOf(Looper.getMainLooper()).idle();

        List<ActivityEvent> sent = messenger.sentToDart;
        assertEquals(1, sent.stream().filter(call -> "changed".equals(call.arguments)).count());
        assertEquals(0, sent.stream().filter(call -> "after".equals(call.arguments)).count());
    }

    @Test
    public void stopMediaServiceStopsTheDeclaredMediaService() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent service = new Intent(app, MediaPlayService.class);
        // The manifest must declare the service, which this checks before the service is started.
        assertNotNull(app.getPackageManager().resolveService(service, 0));
        app.startService(service);

        // Called directly with an empty-named event and a reply that discards every outcome. Only
        // the stopped-service record is checked.
        activity.onStopMediaService(new ActivityEvent("", null), new ActivityEventData.ActivityEventExtra() {
            public void success(Object result) {
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
            }
        });

        assertEquals(MediaPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
