/*
 * Runs MainActivity's method-channel jobs one at a time by reaching into the router that
 * createPluginHandlers builds and invoking one indexed entry with a recording Reply. send gets the
 * router by reflection, checks that the entry matches the event, runs it and drains the main
 * looper so replies posted there arrive, and call then requires exactly one reply. Several tests
 * first write shared stores such as the widget map, flags, timestamp and widget bindings, then
 * launch fresh activities, so what a job answers depends on what was stored before it.
 */
package io.selmetor.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import io.selmetor.spring.channel.ActivityChannel;
import io.selmetor.spring.channel.ActivityEvent;
import io.selmetor.spring.engine.Engine;
import io.selmetor.spring.manager.MaxBannerFactory;
import io.selmetor.spring.sync.SyncUtils;
import io.selmetor.spring.sync.WidgetMap;
import io.selmetor.widget.MediaPlayService;
import io.selmetor.widget.WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start and MainActivity's method-channel jobs. Every hidden name is "", so a call from
 * the Dart side reaches every registered handler in turn; a test of one job takes that job's entry
 * from the router that createPluginHandlers registers.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Records each outcome in arrival order. A success adds its result and an error adds only its
     * code, while notImplemented adds the Reply itself so it cannot be mistaken for a result.
     */
    static class Reply implements ActivityChannel.ActivityEventExtra {
        final List<Object> results = new ArrayList<>();

        @Override
        public void success(Object result) {
            results.add(result);
        }

        @Override
        public void error(String code, String message, Object details) {
            results.add(code);
        }

        @Override
        public void notImplemented() {
            results.add(this);
        }
    }

    /**
     * setup runs create, start and resume, so whatever MainActivity registers during those steps
     * exists before a job is sent.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * HashMap accepts a null value, so a null argument still creates the key.
     */
    private static Map<String, Object> args(Object value) {
        Map<String, Object> args = new HashMap<>();
        args.put("", value);
        return args;
    }

    /** Runs the router entry that MainActivity registered for the given job, as a call named "". */
    private static Reply send(MainActivity activity, int job, Object argument) throws Exception {
        // The router is read from the first declared field of the built object. This relies on
        // that field order, and a different first field would fail the cast.
        Object build = activity.createPluginHandlers();
        Field captured = build.getClass().getDeclaredFields()[0];
        captured.setAccessible(true);
        MainActivity.HandlerRouter router = (MainActivity.HandlerRouter) captured.get(build);
        // Job numbers index the router's handler list, so they must follow the order in which
        // MainActivity registers handlers. Each entry pairs the name it matches with its handler.
        Map.Entry<String, MainActivity.MethodHandler> entry = router.handlers.get(job);
        ActivityEvent event = new ActivityEvent("", args(argument));
        // Checking matches first ensures a job never runs for an event its own entry would reject.
        assertTrue(entry.getValue().matches(entry.getKey(), event));
        Reply reply = new Reply();
        entry.getValue().handleEvent(event, reply);
        // Idling runs work the handler posted to the main looper, so results holds those replies
        // before send returns.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Fails unless the job replied exactly once, which catches jobs that stay silent as well as
     * jobs that answer twice.
     */
    private static Object call(MainActivity activity, int job, Object argument) throws Exception {
        List<Object> results = send(activity, job, argument).results;
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void appStartsAndDartCallsReachTheHandlersInTurn() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(app instanceof BasicApplication);
        assertFalse(((BasicApplication) app).executor.isShutdown());
        Engine engine = activity.getEngine();
        assertTrue(engine.getPlatformViews().getRegistry().factories.get("") instanceof MaxBannerFactory);

        Reply reply = new Reply();
        // The last handler, saveWidgetSettings, reads the same "" argument as a list of ids.
        assertThrows(ClassCastException.class, () ->
                engine.getExecutor().getMessenger().deliver(MainActivity.channelName, new ActivityEvent("", args(7)), reply));
        // Fourteen replies before the cast failure show that each handler ahead of the last one
        // answered this single call. The first two replies are the empty string and the Android
        // release.
        assertEquals(14, reply.results.size());
        assertEquals(Arrays.asList("", Build.VERSION.RELEASE), reply.results.subList(0, 2));
    }

    @Test
    public void widgetCountFlagsAndStateComeFromTheirStores() throws Exception {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // With no widget bound, job 2 counts 0. Binding id 5 to WidgetProvider makes the count 1.
        assertEquals(0, call(activity, 2, null));
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(5, new ComponentName(app, WidgetProvider.class));
        assertEquals(1, call(activity, 2, null));

        // The flag set through SyncUtils is the value job 3 reads back, while job 13's map still
        // holds false for its key.
        SyncUtils.setFlag(app, "", true);
        assertEquals(true, call(activity, 3, null));
        assertEquals(Collections.singletonMap("", false), call(activity, 13, null));
    }

    @Test
    public void openUriStartsTheViewIntentAndReportsAFailure() throws Exception {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // Job 4 answers true once it has started an activity, and the intent it started has the
        // empty action.
        assertEquals(true, call(activity, 4, null));
        assertEquals("", shadowOf(activity).getNextStartedActivity().getAction());

        // With checkActivities on, Robolectric throws for an intent that no activity resolves, so
        // the same job now answers false instead of crashing.
        shadowOf(app).checkActivities(true);
        assertEquals(false, call(activity, 4, null));
    }

    @Test
    public void savedWidgetSettingsAreWhatGetWidgetIdsReads() throws Exception {
        WidgetMap map = new WidgetMap();
        map.addEntry(0).getIds().add("note");
        SyncUtils.saveWidgetMap(app, map);
        // Entry 0 lists the note id, so job 5 with no argument returns it, while with argument 9
        // the answer is empty.
        assertEquals(Collections.singletonList("note"), call(launch(new Intent(Intent.ACTION_MAIN)), 5, null));
        assertEquals(Collections.emptyList(), call(launch(new Intent(Intent.ACTION_MAIN)), 5, 9));

        MainActivity configure = launch(new Intent(Intent.ACTION_MAIN));
        // Job 14, given a null argument, finishes the activity with 0 in its result extra.
        // Afterwards job 5 reads an empty list and one job is pending in the scheduler.
        assertEquals(true, call(configure, 14, null));
        assertTrue(configure.isFinishing());
        assertEquals(0, shadowOf(configure).getResultIntent().getIntExtra("", -1));
        assertEquals(Collections.emptyList(), call(launch(new Intent(Intent.ACTION_MAIN)), 5, null));
        assertEquals(1, app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs().size());
    }

    @Test
    public void saveWidgetSettingsFailsWhenTheWidgetMapCannotBeLoaded() throws Exception {
        // The string { is not valid JSON for the widget map, so job 14 answers false and the
        // activity stays open.
        app.getSharedPreferences(SyncUtils.PREFS, 0).edit().putString(SyncUtils.KEY_WIDGET_MAP, "{").commit();
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(false, call(activity, 14, null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pinningAsksTheLauncherOnlyWhereItIsSupported() throws Exception {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // Where the launcher cannot pin, both the support check (job 10) and the pin request (job
        // 6) answer false, and the stored timestamp stays 0.
        assertEquals(false, call(activity, 10, null));
        assertEquals(false, call(activity, 6, null));
        assertEquals(0L, SyncUtils.getTimestamp(app));

        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        assertEquals(true, call(activity, 10, null));
        // With support on, job 6 sends no reply until the launcher calls back.
        Reply pinned = send(activity, 6, null);
        assertTrue(pinned.results.isEmpty());
        // The launcher reports the pin through the pending intent the request carries.
        PendingIntent request = PendingIntent.getBroadcast(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        shadowOf(request).callLastOnFinished(null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), pinned.results);
        // The callback makes job 6 reply true and store a nonzero timestamp.
        assertNotEquals(0L, SyncUtils.getTimestamp(app));
    }

    @Test
    public void launchDetailsResultCodeMediaAndAdDebugger() throws Exception {
        // A launch with the empty action and extra 9 is one job 7 reports as true, and job 11
        // returns that 9. A plain main launch makes job 7 answer false.
        MainActivity widgetLaunch = launch(new Intent("").putExtra("", 9));
        assertEquals(true, call(widgetLaunch, 7, null));
        assertEquals(9, call(widgetLaunch, 11, null));
        assertEquals(false, call(launch(new Intent(Intent.ACTION_MAIN)), 7, null));

        // Job 9 sets its argument, 3, as the activity's result code.
        assertEquals(true, call(widgetLaunch, 9, 3));
        assertEquals(3, shadowOf(widgetLaunch).getResultCode());

        // Job 8 stops MediaPlayService, which shows up as the next stopped service. Job 12 then
        // answers true on the same activity.
        assertEquals(true, call(widgetLaunch, 8, null));
        assertEquals(MediaPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(true, call(widgetLaunch, 12, null));
    }
}
