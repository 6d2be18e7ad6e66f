/*
 * Checks that an update broadcast to WidgetProvider fills each bound widget with the saved notes
 * its WidgetMap entry lists, in list order, and shows an image only for notes with a cached image
 * file. Notes, map and one image are stored through SyncUtils and the cache folder first. The
 * broadcast is then sent for widgets 1 and 2, and the views the Robolectric shadow recorded are
 * inspected.
 */
package io.selmetor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import io.selmetor.moments.R;
import io.selmetor.spring.sync.Note;
import io.selmetor.spring.sync.SyncUtils;
import io.selmetor.spring.sync.WidgetMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The widget from the OS's update broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void save(String id, String title, String image) {
        // Gson fills the Note's fields by JSON name, with the image file name going into "name".
        // The values are pasted in unescaped, so they must not hold quotes or backslashes.
        SyncUtils.saveNote(app, new Gson().fromJson(
                "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"name\":\"" + image + "\"}", Note.class));
    }

    @Test
    public void updateBroadcastShowsEachWidgetsAssignedNotesWithCachedImages() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        ComponentName provider = new ComponentName(app, WidgetProvider.class);
        widgets.bindAppWidgetId(1, provider);
        widgets.bindAppWidgetId(2, provider);
        save("a", "First", "a.png");
        save("b", "Second", "b.png");
        save("c", "Not assigned", "c.png");
        WidgetMap map = new WidgetMap();
        // "missing" has no saved note, and the two-child assertion below shows it is dropped.
        // Saved note "c" is in no entry, so it appears nowhere.
        map.addEntry(1).getIds().addAll(Arrays.asList("a", "b", "missing"));
        SyncUtils.saveWidgetMap(app, map);
        // Where the sync puts a note's image (the hidden folder, prefix and suffix read as "").
        File image = new File(app.getCacheDir(), SyncUtils.digestHex("a.png").toLowerCase());
        // Only a.png gets a decodable 4x4 PNG, so "First" expects a drawable and "Second" expects
        // none.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1, 2}));
        // The broadcast is delivered through the main looper, so idling runs the provider's update
        // before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup notes = (ViewGroup) widgets.getViewFor(1);
        assertEquals(2, notes.getChildCount());
        assertNote(notes.getChildAt(0), "First", true);
        assertNote(notes.getChildAt(1), "Second", false);
        // Widget 2 is bound but has no map entry, so it renders an empty list.
        assertEquals(0, ((ViewGroup) widgets.getViewFor(2)).getChildCount());
    }

    private static void assertNote(View note, String title, boolean withImage) {
        assertEquals(title, ((TextView) note.findViewById(R.id.note_title)).getText().toString());
        ImageView image = note.findViewById(R.id.note_image);
        if (withImage) {
            assertNotNull(image.getDrawable());
        } else {
            assertNull(image.getDrawable());
        }
    }
}
