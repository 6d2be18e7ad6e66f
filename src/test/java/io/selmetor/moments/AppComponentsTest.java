package io.selmetor.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.measurement.AppMeasurementService;
import com.google.android.gms.tasks.Task;

import io.selmetor.spring.analytics2.AnalyticsCore;
import io.selmetor.spring.analytics2.AppMeasurementImpl;
import io.selmetor.spring.analytics2.UserAttribute;
import io.selmetor.spring.crashlytics.CrashlyticsCore;
import io.selmetor.spring.events.EventConnector;
import io.selmetor.spring.registry.AppRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The crash-reporting and analytics components the registry creates at the app's start. The tests
 * share one JVM where a device starts a new process, so the process-wide registry and measurement
 * singletons an earlier test's app made are dropped, and the app's registration runs again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private EventConnector analytics;

    @Before
    public void startAsANewProcess() {
        // The system grants the manifest's permissions and binds the measurement client to the
        // app's own measurement service.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Intent start = new Intent("com.google.android.gms.measurement.START")
                .setComponent(new ComponentName(app, AppMeasurementService.class.getName()));
        AnalyticsCore.instance = null;
        AppMeasurementImpl.instance = null;
        AppRegistry.defaultApp = null;
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start, start.getComponent(),
                Robolectric.setupService(AppMeasurementService.class).onBind(start));
        analytics = AppRegistry.register(app).get(EventConnector.class);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The names of the events the in-app measurement service stored, oldest first. */
    private static List<String> storedEvents() {
        List<String> names = new ArrayList<>();
        AppMeasurementImpl service = AppMeasurementImpl.instance;
        if (service != null && service.initialized) {
            try (Cursor cursor = service.getDatabase().getSqliteDatabase().rawQuery("select name from raw_events order by rowid", null)) {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            }
        }
        return names;
    }

    // On Android 14 a target-34 app's receiver registration without an export flag throws:
    // MainActivity reports the error, and crash reporting keeps it as an unsent report.
    @Test
    public void errorReportedByMainActivityIsKeptInAReport() throws Exception {
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        app.getApplicationInfo().targetSdkVersion = 34;
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }

        Task<Boolean> unsent = CrashlyticsCore.getInstance().checkForUnsentReports();
        await(unsent::isComplete);
        assertTrue(unsent.getResult());
    }

    // Events logged through the analytics connector and a user property set through the
    // measurement core reach the app's measurement service, which stores them.
    @Test
    public void eventsAndUserPropertyAreStoredByTheMeasurementService() throws Exception {
        Bundle params = new Bundle();
        params.putLong("level", 2L);
        analytics.logEvent("app", "level_up", params);
        analytics.logEvent("app", "select_item", new Bundle());
        AnalyticsCore.getInstance(app, null, null).getActivityTracker()
                .setUserPropertyChecked("app", "favorite_food", "pizza", false, System.currentTimeMillis());

        await(() -> storedEvents().size() >= 2 && !AppMeasurementImpl.instance.getDatabase()
                .queryUserAttributes(app.getPackageName(), null, null).isEmpty());
        assertEquals(List.of("level_up", "select_item"), storedEvents());
        UserAttribute property = AppMeasurementImpl.instance.getDatabase().queryUserAttributes(app.getPackageName(), null, null).get(0);
        assertEquals("favorite_food", property.name);
        assertEquals("pizza", property.value);
    }

    // An invalid event name is not logged; an _err event with code 2 and the name is, and the
    // connector's listeners are told of it.
    @Test
    public void invalidEventNameGivesAnErrEvent() throws Exception {
        final List<Bundle> errors = new CopyOnWriteArrayList<>();
        analytics.register("test", (id, extras) -> {
            if ("_err".equals(extras.getString("name"))) {
                errors.add(extras.getBundle("params"));
            }
        });
        analytics.logEvent("app", "1bad-name", new Bundle());

        await(() -> storedEvents().contains("_err"));
        assertEquals(List.of("_err"), storedEvents());
        assertEquals(2L, errors.get(0).getLong("_err"));
        assertEquals("1bad-name", errors.get(0).getString("_ev"));
    }
}
