/*
 * Starts FcmService under Robolectric with intents built by hand and checks what the start leaves
 * behind. That is the note saved through SyncUtils, the views of a widget listed in the stored
 * WidgetMap, and the broadcasts recorded by the shadow application. The note test polls with
 * waitFor until the widget and broadcast appear; the other two check right after the start command
 * returns.
 */
package io.selmetor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.ViewGroup;

import io.selmetor.moments.R;
import io.selmetor.spring.sync.Note;
import io.selmetor.spring.sync.SyncUtils;
import io.selmetor.spring.sync.WidgetMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The push-message job from the service's start. The app's extra names and values are hidden and
 * read as "", so an intent whose "" extra is "" is a note message (action, marker and every field).
 */
@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static ServiceController<FcmService> start(Intent intent) {
        // create and then startCommand, with flags 0 and start id 1, run onCreate and
        // onStartCommand with the given intent as the system would.
        return Robolectric.buildService(FcmService.class, intent).create().startCommand(0, 1);
    }

    private List<Intent> broadcasts() {
        // Broadcasts sent from the application context, in the order they were sent.
        return shadowOf(app).getBroadcastIntents();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms and fails the test once 10 s pass without the condition holding.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    @Test
    public void noteMessageIsSavedShownOnTheWidgetAndBroadcast() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creates a widget of WidgetProvider with the notes layout in the shadow AppWidgetManager.
        int widgetId = widgets.createWidget(WidgetProvider.class, R.layout.widget_notes);
        WidgetMap map = new WidgetMap();
        // The widget map is saved before the start, so the service can find this widget when the
        // note arrives.
        map.addEntry(widgetId).getIds().add("");
        SyncUtils.saveWidgetMap(app, map);
        // The widget begins with no child views.
        assertEquals(0, ((ViewGroup) widgets.getViewFor(widgetId)).getChildCount());

        start(new Intent().putExtra("", ""));

        // One child view and at least one broadcast show that the note reached the widget and was
        // announced.
        waitFor(() -> ((ViewGroup) widgets.getViewFor(widgetId)).getChildCount() == 1 && !broadcasts().isEmpty());
        Note saved = SyncUtils.loadConfig(app, "");
        assertEquals("", saved.getId());
        assertEquals("", saved.getTitle());
        Intent broadcast = broadcasts().get(0);
        assertEquals("", broadcast.getAction());
        assertEquals("", broadcast.getStringExtra(""));
    }

    @Test
    public void intentWithoutTheMarkerIsNotParsedAndSavesNoNote() {
        // The extra holds an int, not a string, so the service must not treat this intent as a
        // message.
        Intent notAMessage = new Intent().putExtra("", 5);

        ServiceController<FcmService> service = start(notAMessage);

        // Calling parseMessage again directly also gives null.
        assertNull(service.get().parseMessage(notAMessage));
        assertNull(SyncUtils.loadConfig(app, ""));
        // Nothing was saved under either key, including the default one, and nothing was
        // broadcast.
        assertNull(SyncUtils.loadConfig(app, SyncUtils.defaultKey));
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void actionOutsideAllowedActionsDoesNothing() {
        Intent other = new Intent().putExtra("", "other");

        ServiceController<FcmService> service = start(other);
        // handleAction still returns true for an action outside the allowed ones, even though
        // nothing is saved or broadcast.
        assertTrue(service.get().handleAction(other));

        assertNull(SyncUtils.loadConfig(app, SyncUtils.defaultKey));
        assertTrue(broadcasts().isEmpty());
    }
}
