/*
 * Keeps the widget's local state in three private SharedPreferences files and drives its
 * background work. The "sync" file holds the widget map, the last-sync timestamp and
 * "config."-prefixed strings from a payload. The "flags" file holds named booleans, and "notes"
 * holds notes as Gson JSON by id, plus the newest under "latest". Every update job shares one
 * JobScheduler id, so scheduleUpdate's choice is between keeping or replacing that one job. The
 * remaining helpers sign requests, hash text and move downloaded cache files into place.
 */
package io.selmetor.spring.sync;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.google.gson.Gson;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.model.ConfigPayload;
import io.selmetor.widget.WidgetProvider;
import io.selmetor.widget.WorkerJobService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;

/** The widget's stored state (config, notes, widget map, flags, timestamp) and its sync jobs. */
public final class SyncUtils {
    public static final Logger2 logger = LoggerFactory.getLogger(SyncUtils.class);

    public static final String PREFS = "sync";
    public static final String NOTES = "notes";
    public static final String FLAGS = "flags";
    public static final String CONFIG_PREFIX = "config.";
    public static final String KEY_WIDGET_MAP = "widget_map";
    public static final String KEY_TIMESTAMP = "timestamp";
    /** The key the newest saved note is also kept under. */
    public static final String defaultKey = "latest";

    public static final String HEADER_KEY = "X-Api-Key";
    public static final String HEADER_TIMESTAMP = "X-Timestamp";
    public static final String HEADER_SIGNATURE = "X-Signature";

    public static final int UPDATE_JOB_ID = 1;
    public static final long UPDATE_INTERVAL = TimeUnit.MINUTES.toMillis(15);

    public static final Gson gson = new Gson();

    private SyncUtils() {
    }

    /**
     * The application context keeps the file independent of any activity, and MODE_PRIVATE limits
     * it to this app.
     */
    private static SharedPreferences prefs(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void loadWidgetMap(Context context, Consumer<WidgetMap> onLoaded, Consumer<Exception> onError) {
        WidgetMap map;
        try {
            // A missing key gives a null string, which Gson turns into null rather than failing;
            // malformed JSON throws a runtime exception.
            map = gson.fromJson(prefs(context, PREFS).getString(KEY_WIDGET_MAP, null), WidgetMap.class);
        } catch (RuntimeException e) {
            // On a parse error only onError runs and onLoaded is skipped; both callbacks run on
            // the caller's thread before this method returns.
            onError.accept(e);
            return;
        }
        // An empty map stands in when nothing was saved yet, so onLoaded never receives null.
        onLoaded.accept(map == null ? new WidgetMap() : map);
    }

    public static void saveWidgetMap(Context context, WidgetMap map) {
        prefs(context, PREFS).edit().putString(KEY_WIDGET_MAP, gson.toJson(map)).apply();
    }

    /** Schedules the update job; a job already pending is kept unless replace is set. */
    public static void scheduleUpdate(Context context, String reason, boolean immediate, boolean replace) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // JobScheduler replaces a job with the same id, so without replace any pending update job,
        // periodic or immediate, blocks the new request entirely.
        if (!replace && scheduler.getPendingJob(UPDATE_JOB_ID) != null) {
            return;
        }
        JobInfo.Builder job = new JobInfo.Builder(UPDATE_JOB_ID, new ComponentName(context, WorkerJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        if (immediate) {
            // A zero override deadline lets the one-off job run right away even if the network
            // constraint is not yet met.
            job.setOverrideDeadline(0);
        } else {
            // Repeats every 15 minutes, which is also the shortest period JobScheduler allows.
            job.setPeriodic(UPDATE_INTERVAL);
        }
        logger.debug("Scheduling update job ({})", reason);
        scheduler.schedule(job.build());
    }

    public static void setFlag(Context context, String key, boolean value) {
        prefs(context, FLAGS).edit().putBoolean(key, value).apply();
    }

    /** The flags, by name. */
    public static Map<String, Object> readState(Context context) {
        // The HashMap is a copy, so callers can change it without touching the prefs; values are
        // the Booleans written by setFlag.
        return new HashMap<>(prefs(context, FLAGS).getAll());
    }

    public static void setTimestamp(Context context, long timestamp) {
        prefs(context, PREFS).edit().putLong(KEY_TIMESTAMP, timestamp).apply();
    }

    public static long getTimestamp(Context context) {
        return prefs(context, PREFS).getLong(KEY_TIMESTAMP, 0L);
    }

    public static void reset(Context context) {
        prefs(context, PREFS).edit().remove(KEY_TIMESTAMP).apply();
    }

    /** Syncs the notes, updates the widgets when a note was saved and, if wait is set, returns when done. */
    public static void enqueueSyncNow(Context context, String reason, boolean wait) {
        logger.debug("Sync ({})", reason);
        Future<NoteStore> sync = WidgetSyncManager.create(context).syncAsync(context, store -> {
            if (store.updated) {
                WidgetProvider.updateWidgets(reason, false, context, () -> logger.debug("Widgets updated"));
            }
        }, false);
        if (wait) {
            try {
                // Blocks the caller until the sync's future completes; a failure or interrupt is
                // only logged, never rethrown.
                sync.get();
            } catch (ExecutionException | InterruptedException e) {
                logger.error("Sync failed", e);
            }
        }
    }

    /** Keeps the config's strings, read back with {@link #getPrefixedString}. */
    public static void applyPayload(Context context, ConfigPayload payload) {
        SharedPreferences.Editor editor = prefs(context, PREFS).edit();
        // Only String values are kept and others are skipped; "title" is stored as "config.title",
        // and stored keys missing from the payload stay as they were.
        for (Map.Entry<String, Object> entry : payload.entrySet()) {
            if (entry.getValue() instanceof String) {
                editor.putString(CONFIG_PREFIX + entry.getKey(), (String) entry.getValue());
            }
        }
        editor.apply();
    }

    public static String getPrefixedString(Context context, String key, String defaultValue) {
        return prefs(context, PREFS).getString(CONFIG_PREFIX + key, defaultValue);
    }

    /** Adds the key, the time and the time's HMAC-SHA256 under the secret; nothing without both. */
    public static void addSignedHeaders(String key, String secret, Request.Builder builder) {
        // A null key, or a null or empty secret, leaves the builder unchanged, so the request goes
        // out unsigned.
        if (key == null || TextUtils.isEmpty(secret)) {
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            builder.header(HEADER_KEY, key)
                    .header(HEADER_TIMESTAMP, timestamp)
                    .header(HEADER_SIGNATURE, hex(mac.doFinal((key + timestamp).getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SHA-256 of the text, in upper-case hex. */
    public static String digestHex(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            // %02X on a Byte adds 256 to negatives, so byte -1 gives "FF" and 10 gives "0A"; every
            // byte yields exactly two digits.
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }

    public static boolean childExists(File dir, String name) {
        return childFile(dir, name).exists();
    }

    public static File childFile(File dir, String name) {
        return new File(dir, name);
    }

    /** A new empty file in the cache dir to download into. */
    public static File createCacheFile(Context context) throws IOException {
        return File.createTempFile("download", ".tmp", context.getCacheDir());
    }

    /** Moves the file to the target, making its folder; on failure deletes it and throws. */
    public static File moveFileSafely(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        // renameTo returns false instead of throwing, for example across filesystems; the source
        // is then deleted so no temp file is left behind.
        if (!from.renameTo(to)) {
            from.delete();
            throw new IOException("Cannot move " + from + " to " + to);
        }
        return to;
    }

    public static Note loadConfig(Context context, String key) {
        return gson.fromJson(prefs(context, NOTES).getString(key, null), Note.class);
    }

    /** Saves the note under its id, and under {@link #defaultKey} when it is the newest. */
    public static synchronized void saveConfig(Context context, Note note) {
        // Synchronized on the class so two saves can't both read the old "latest" and overwrite
        // each other's choice.
        String json = gson.toJson(note);
        SharedPreferences.Editor editor = prefs(context, NOTES).edit().putString(note.getId(), json);
        Note latest = loadConfig(context, defaultKey);
        // The note becomes latest when there is none, the latest is undated, or the note's date is
        // equal or later, so a tie goes to the note saved last; an undated note only replaces an
        // absent or undated latest.
        if (latest == null || latest.getCreatedAt() == null
                || (note.getCreatedAt() != null && note.getCreatedAt().compareTo(latest.getCreatedAt()) >= 0)) {
            editor.putString(defaultKey, json);
        }
        // commit writes synchronously, so both keys are on disk together when this returns.
        editor.commit();
    }

    public static void saveNote(Context context, Note note) {
        saveConfig(context, note);
    }
}
