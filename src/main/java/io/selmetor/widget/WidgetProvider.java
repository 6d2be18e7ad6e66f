/*
 * Renders each home-screen widget from the stored widget map. show loads the map, clears each
 * widget's note list and, for every note id assigned to it, runs a WidgetUpdateTask with the
 * shared views, a consumer that pushes views to that widget, the note and the widget entry.
 * loadAndUpdateEntry appends one note row, with its cached image when the file exists, and pushes
 * the whole view set again. onUpdate, the refresh broadcast and updateWidgets all end in show.
 */
package io.selmetor.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import androidx.core.util.Consumer;

import io.selmetor.moments.R;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.sync.Note;
import io.selmetor.spring.sync.SyncUtils;
import io.selmetor.spring.sync.WidgetEntry;
import io.selmetor.spring.sync.WidgetSyncManager;
import io.selmetor.spring.sync.WidgetUpdateTask;

import java.io.File;
import java.util.AbstractMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The home-screen widget: each widget shows the saved notes the widget map assigns to it. */
public class WidgetProvider extends AppWidgetProvider {
    public static final Logger2 logger = LoggerFactory.getLogger(WidgetProvider.class);

    /** Loads a note's image from the cache dir. */
    public static class RequestModifier {
        public final File file;

        public RequestModifier(File file) {
            this.file = file;
        }

        public Bitmap load() {
            // decodeFile gives null for a file it cannot decode, which loadAndUpdateEntry treats
            // as no image.
            return BitmapFactory.decodeFile(file.getPath());
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        show(context, appWidgetManager, appWidgetIds);
    }

    /** Asks the widgets to update themselves, through the update broadcast. */
    public static void refresh(Context context) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context, WidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds(context));
        context.sendBroadcast(intent);
    }

    public static void updateAll(Context context) {
        updateWidgets(WidgetProvider.class.getSimpleName(), false, context, () -> logger.debug("Widgets updated"));
    }

    /** Updates every widget, on the background runner if asked, then runs done. */
    public static void updateWidgets(String reason, boolean background, Context context, Runnable done) {
        logger.debug("Updating widgets ({})", reason);
        Runnable update = () -> {
            show(context, AppWidgetManager.getInstance(context), widgetIds(context));
            done.run();
        };
        // In either case done runs right after show returns, on whichever thread runs the update.
        if (background) {
            WidgetSyncManager.create(context).postTask(update);
        } else {
            update.run();
        }
    }

    private static int[] widgetIds(Context context) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
    }

    private static void show(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // The map arrives through a callback; a load failure is only logged and no widget is
        // changed.
        SyncUtils.loadWidgetMap(context, map -> {
            for (int appWidgetId : appWidgetIds) {
                // A widget missing from the map gets a fresh WidgetEntry instead of being skipped,
                // so it is still cleared below.
                WidgetEntry entry = map.getEntries().get(appWidgetId);
                Map.Entry<Integer, WidgetEntry> mapEntry =
                        new AbstractMap.SimpleEntry<>(appWidgetId, entry == null ? new WidgetEntry() : entry);
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_notes);
                // The list is emptied and pushed before any note is added, so notes dropped from
                // the map disappear even when no note loads.
                views.removeAllViews(R.id.widget_notes);
                manager.updateAppWidget(appWidgetId, views);
                // Every note task appends to these same views, so each note adds to the rows
                // already there rather than to a new empty layout.
                AtomicReference<RemoteViews> viewsRef = new AtomicReference<>(views);
                Consumer<RemoteViews> update = shown -> manager.updateAppWidget(appWidgetId, shown);
                for (String id : mapEntry.getValue().getIds()) {
                    Note note = SyncUtils.loadConfig(context, id);
                    if (note != null) {
                        new WidgetUpdateTask(context, update, viewsRef, note, mapEntry).run();
                    }
                }
            }
        }, err -> logger.error("Cannot load the widget map", err));
    }

    /** The note's image in the cache dir, where the sync downloads it; null when it is not there. */
    public static RequestModifier resolveBitmapLoader(Context context, Note note) {
        // The file sits in a child dir of the cache dir, named from the lowercase hex digest of a
        // prefixed note name plus a suffix, so one note name always maps to one file.
        File file = SyncUtils.childFile(
                SyncUtils.childFile(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})),
                SyncUtils.digestHex(StringDecoder.decode(new byte[]{}, new byte[]{}) + note.getName()).toLowerCase()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return file.exists() ? new RequestModifier(file) : null;
    }

    /** Adds the note, with its image when cached, to the widget's views and hands them to the consumer. */
    public static void loadAndUpdateEntry(Context context, Consumer<RemoteViews> consumer,
                                          AtomicReference<RemoteViews> viewsRef, Note note,
                                          Map.Entry<Integer, WidgetEntry> entry) {
        logger.debug("Widget {} shows note {}", entry.getKey(), note.getId());
        RemoteViews item = new RemoteViews(context.getPackageName(), R.layout.widget_note);
        item.setTextViewText(R.id.note_title, note.getTitle());
        RequestModifier image = resolveBitmapLoader(context, note);
        // With no file or an undecodable one, only the title is set and the image view keeps what
        // the layout gives it.
        Bitmap bitmap = image == null ? null : image.load();
        if (bitmap != null) {
            item.setImageViewBitmap(R.id.note_image, bitmap);
        }
        // Appends to the shared views and pushes them all, so three calls for one widget update it
        // three times, with one, two and then three rows.
        viewsRef.get().addView(R.id.widget_notes, item);
        consumer.accept(viewsRef.get());
    }
}
