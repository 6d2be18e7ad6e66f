/*
 * Fetches a list of notes from a server with a signed POST, then for each note runs parallel tasks
 * that download its files into the app cache, saving the note only when all of its tasks succeed.
 * syncWidgets drives this path. It reads two stored prefixed strings that sign the list request
 * and every download, calls fetchWidgetMap, submits refreshWidget for each note, and merges the
 * outcomes into a NoteStore. Background work goes through submitToApp: the application's executor
 * when the context is a BasicApplication, otherwise a new thread per task. loadOrSync wraps
 * syncWidgets in an optional cache and turns any failure into an empty NoteStore.
 */
package io.selmetor.spring.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.safedk.android.internal.partials.PlayBillingLibraryFilesBridge;
import com.safedk.android.internal.partials.PlayBillingLibraryNetworkBridge;

import io.selmetor.moments.BasicApplication;
import io.selmetor.spring.util.OptionalWrapper;
import io.selmetor.spring.cache.CacheBackend;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.stream.StreamUtils;
import com.google.gson.reflect.TypeToken;
import io.selmetor.spring.json.ConfigParams;
import io.selmetor.spring.model.ConfigPayload;
import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.widget.WidgetProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class WidgetSyncManager {
    public static final Logger2 logger = LoggerFactory.getLogger(WidgetSyncManager.class);
    public final Context context;
    public final Gson gson = new Gson();
    /**
     * A single client serves every request this manager makes, so all calls share its connection
     * pool.
     */
    public final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Cache contract used by loadOrSync; getOrLoad reports a failing loader as an
     * ExecutionException rather than returning null.
     */
    public interface ResultCache<K, V> {
        V getOrLoad(K key, Callable<? extends V> loader) throws ExecutionException;

        void put(K key, V value);
    }

    public WidgetSyncManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the Application object rather than an Activity, and that object is what the
     * BasicApplication checks in createAppCache, submitToApp and postRunnable test.
     */
    public static WidgetSyncManager create(Context context) {
        return new WidgetSyncManager(context.getApplicationContext());
    }

    public static Logger2 getLogger() {
        return logger;
    }

    /**
     * Blocks on the server fetch, hands the result (null when the fetch failed) to the consumer,
     * and returns it as well so the Future from fetchConfigAsync carries the same value.
     */
    private ConfigPayload fetchConfig(Consumer<ConfigPayload> consumer) throws Exception {
        ConfigPayload fetchConfigFromServer = fetchConfigFromServer();
        consumer.accept(fetchConfigFromServer);
        return fetchConfigFromServer;
    }

    private Boolean checkWidgetUpdate(Context context, Note note, String apiKey, String signingSecret) throws Exception {
        return this.ensureWidgetFile(context, note, apiKey, signingSecret);
    }

    /**
     * Adapts an optional CacheBackend to ResultCache; with a backend, both operations delegate to
     * it unchanged.
     */
    public final <K, V> ResultCache<K, V> createCache(CacheBackend<K, V> backend) {
        if (backend == null) {
            // Without a backend, values are always loaded directly and never stored.
            return new ResultCache<K, V>() {
                @Override
                public V getOrLoad(K key, Callable<? extends V> loader) throws ExecutionException {
                    try {
                        return loader.call();
                    } catch (Exception e) {
                        throw new ExecutionException(e);
                    }
                }

                @Override
                public void put(K key, V value) {
                    // Only logs: the value is dropped, so a later getOrLoad on this cache runs the
                    // loader again.
                    WidgetSyncManager.getLogger().verbose(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return new ResultCache<K, V>() {
            @Override
            public V getOrLoad(K key, Callable<? extends V> loader) throws ExecutionException {
                return backend.getOrLoad(key, loader);
            }

            @Override
            public void put(K key, V value) {
                backend.put(key, value);
            }
        };
    }

    /**
     * With cached true, a stored NoteStore is returned if the backend has one, otherwise a sync
     * runs through the loader; with cached false a sync always runs and overwrites the entry under
     * the same key.
     */
    private NoteStore loadOrSync(boolean cached, Context context, Consumer<NoteStore> listener) throws Exception {
        ResultCache<String, NoteStore> createAppCache = createAppCache();
        NoteStore noteStore;
        try {
            if (cached) {
                noteStore = createAppCache.getOrLoad(StringDecoder.decode(new byte[]{}, new byte[]{}), () -> syncNow(context));
            } else {
                noteStore = syncWidgets(context);
                createAppCache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), noteStore);
            }
        } catch (Throwable th) {
            // Catching Throwable means any failure, errors included, yields an empty NoteStore
            // with a false flag, so the listener below is still called.
            noteStore = new NoteStore(false, Collections.emptyMap());
        }
        // The listener runs on the worker thread that executed this task, not on the caller of
        // syncAsync.
        listener.accept(noteStore);
        return noteStore;
    }

    private NoteStore syncNow(Context context) throws Exception {
        return this.syncWidgets(context);
    }

    /**
     * The backend comes from BasicApplication.getCache(); any other context gets the pass-through
     * cache, so nothing is stored between calls.
     */
    public final ResultCache<String, NoteStore> createAppCache() {
        if (context instanceof BasicApplication) {
            return createCache(((BasicApplication) context).getCache());
        } else {
            return createCache(null);
        }
    }

    /**
     * Blocks the calling thread until every per-note task has finished; the returned flag is true
     * when at least one note refreshed, and false for an empty map.
     */
    public final NoteStore syncWidgets(@NonNull Context context) {
        logger.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Context applicationContext = context.getApplicationContext();
        // These two values are the credentials given to addSignedHeaders for the list request and
        // passed on to each note's downloads.
        String preferences = SyncUtils.getPrefixedString(applicationContext, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        String preferences2 = SyncUtils.getPrefixedString(applicationContext, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // The createdAt of the note saved under SyncUtils.defaultKey becomes str3, which
        // fetchWidgetMap adds to the request body only when it is non-null.
        Map<String, Note> fetchWidgetMap = fetchWidgetMap(preferences, preferences2, (String) OptionalWrapper.of(SyncUtils.loadConfig(context, SyncUtils.defaultKey)).map(Note::getCreatedAt).get());
        // An empty map covers both "no notes" and any HTTP or I/O failure, since fetchWidgetMap
        // returns its still-empty map in those cases.
        if (fetchWidgetMap.isEmpty()) {
            return new NoteStore(false, fetchWidgetMap);
        }
        List<Future<Boolean>> arrayList = new ArrayList<>();
        for (Note widget : fetchWidgetMap.values()) {
            arrayList.add(submit(() -> refreshWidget(widget, context, preferences, preferences2)));
        }
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // Futures are awaited in submission order and a failing note is only logged. For example,
        // results true, false and an exception give a flag of true.
        for (Future<Boolean> future : arrayList) {
            try {
                if (((Boolean) future.get()).booleanValue()) {
                    atomicBoolean.set(true);
                }
            } catch (ExecutionException | InterruptedException e) {
                logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }
        return new NoteStore(atomicBoolean.get(), fetchWidgetMap);
    }

    public final Map<String, Note> fetchWidgetMap(String str, String str2, String str3) {
        // Keyed by note id, so syncWidgets visits notes in id order and a repeated id keeps the
        // last note in the response.
        TreeMap treeMap = new TreeMap();
        HttpUrl itemsUrl = HttpUrl.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An unparseable base URL throws NullPointerException here, which is outside the
        // IOException catch and reaches the caller.
        Objects.requireNonNull(itemsUrl);
        HttpUrl.Builder newBuilder = itemsUrl.newBuilder();
        MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConfigPayload configPayload = new ConfigPayload();
        ConfigParams configParams = new ConfigParams();
        // The request body is a ConfigPayload holding a fresh ConfigParams under one key, plus the
        // optional createdAt string.
        configPayload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configParams);
        if (str3 != null) {
            configPayload.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str3);
        }
        logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), newBuilder);
        Request.Builder builder = new Request.Builder().post(RequestBody.create(configPayload.toString(), mediaType)).url(newBuilder.build());
        SyncUtils.addSignedHeaders(str, str2, builder);
        Request request = builder.build();
        // try-with-resources closes the response on every path, including the thrown IOExceptions
        // below.
        try (Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))) {
            if (!response.isSuccessful()) {
                logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), response.code());
                // A non-2xx status and a missing body are both raised as IOException so the single
                // catch logs them and the empty map is returned.
                throw new IOException();
            }
            ResponseBody body = PlayBillingLibraryNetworkBridge.okhttp3Response_body(response);
            if (body == null) {
                throw new IOException();
            }
            String string = body.string();
            logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
            // Null elements in the parsed list are skipped; a Gson parse exception is not an
            // IOException and is not caught here.
            for (Note note : (List<Note>) gson.fromJson(string, new TypeToken<List<Note>>() {
            }.getType())) {
                if (note != null) {
                    treeMap.put(note.getId(), note);
                }
            }
        } catch (IOException e) {
            logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return treeMap;
    }

    /**
     * Returns the cached file when present, otherwise downloads it; null means the download failed
     * or the cache name resolved outside the cache directory.
     */
    public File getOrDownloadFile(Context context, String fileName, String str, String str2, String str3) {
        Logger2 logger2 = logger;
        logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, str2, str3);
        logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        // The cache entry carries the optional suffix; the download uses the plain name.
        String cacheName = fileName;
        if (str != null) {
            // For example, fileName "a.png" with str ".v2" is cached as "a.png.v2" but still
            // downloaded from "a.png".
            cacheName = fileName + str;
        }
        File cacheTarget = new File(context.getCacheDir(), cacheName);
        // Names such as "../x" resolve outside the cache directory and are rejected before any
        // file access.
        if (!isInsideDirectory(context.getCacheDir(), cacheTarget)) {
            return null;
        }
        // A hit by name alone skips the network entirely, so a stale file is never refreshed by
        // this method.
        if (SyncUtils.childExists(context.getCacheDir(), cacheName)) {
            File childFile = SyncUtils.childFile(context.getCacheDir(), cacheName);
            logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), childFile);
            return childFile;
        }
        return downloadFile(context, fileName, str2, str3, cacheTarget);
    }

    private static boolean isInsideDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Appending the separator stops a sibling such as "/data/cache2" matching the base
            // "/data/cache"; canonical paths resolve ".." and symlinks first, and an I/O error
            // counts as outside.
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The boolean selects loadOrSync's cached path; the returned Future yields the same NoteStore
     * the consumer receives.
     */
    public Future<NoteStore> syncAsync(@NonNull Context context, Consumer<NoteStore> consumer, boolean z) {
        return this.submit(() -> loadOrSync(z, context, consumer));
    }

    public final ConfigPayload fetchConfigFromServer() {
        // Unlike the list and file requests, this GET carries no signed headers.
        Request build = new Request.Builder().get().url(Objects.requireNonNull(HttpUrl.parse(StringDecoder.decode(new byte[]{}, new byte[]{})))).build();
        try (Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(build))) {
            if (!response.isSuccessful()) {
                logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), response.code());
                throw new IOException();
            }
            ResponseBody body = PlayBillingLibraryNetworkBridge.okhttp3Response_body(response);
            if (body == null) {
                throw new IOException();
            }
            String string = body.string();
            logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), string);
            return gson.fromJson(string, ConfigPayload.class);
        } catch (IOException e) {
            logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            // Null on HTTP or I/O failure, which fetchConfig then forwards to its consumer.
            return null;
        }
    }

    /**
     * Starts up to two parallel tasks, one for the note's name and one for its bodyPlain file.
     * With neither present, z stays true and the note is still saved.
     */
    private Boolean refreshWidget(Note note, Context context2, String str, String str2) throws Exception {
        List arrayList = new ArrayList();
        if (note.getName() != null) {
            arrayList.add(submit(() -> checkWidgetUpdate(context2, note, str, str2)));
        }
        String bodyPlain = note.getBodyPlain();
        if (bodyPlain != null) {
            arrayList.add(submit(() -> hasDownloadedFile(context2, bodyPlain, note, str, str2)));
        }
        try {
            Iterator it = arrayList.iterator();
            boolean z = true;
            // Stops at the first task that reports failure.
            while (it.hasNext() && (z = ((Boolean) ((Future) it.next()).get()))) {
            }
            if (z) {
                SyncUtils.saveConfig(context2, note);
            }
            return Boolean.valueOf(z);
        } catch (ExecutionException | InterruptedException e) {
            logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            // An exception from any task counts as failure, and the note is not saved.
            return Boolean.FALSE;
        } finally {
            logger.trace(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Boolean hasDownloadedFile(Context context2, String str, Note note, String str2, String str3) throws Exception {
        // The note's bodyRich is passed as the cache-name suffix, so the stored name differs from
        // the downloaded one.
        return Boolean.valueOf(getOrDownloadFile(context2, str, note.getBodyRich(), str2, str3) != null);
    }

    /**
     * A non-null loader from WidgetProvider counts as success with no download. Otherwise the file
     * is always downloaded, with no existence check, to a cache subfolder named by the lowercase
     * hex digest of a prefixed name, so equal names share one file.
     */
    public boolean ensureWidgetFile(Context context, Note note, String username, String password) {
        WidgetProvider.RequestModifier requestModifier = WidgetProvider.resolveBitmapLoader(context, note);
        boolean success = true;

        if (requestModifier != null) {
            return true;
        } else {
            String name = note.getName();
            String name2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
            File secondaryFile = SyncUtils.childFile(
                    SyncUtils.childFile(context.getCacheDir(),
                            StringDecoder.decode(new byte[]{}, new byte[]{})),
                    SyncUtils.digestHex(name2).toLowerCase() + StringDecoder.decode(new byte[]{}, new byte[]{}));

            File downloadedFile = downloadFile(context, name, username, password, secondaryFile);
            if (downloadedFile == null) {
                success = false;
            }
            return success;
        }
    }

    @Nullable
    public final File downloadFile(Context context, String url, String str2, String str3, File file) {
        // The note name or file name is appended to a fixed base before parsing.
        HttpUrl parse = HttpUrl.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Logger2 logger2 = logger;
        logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), parse);
        Request.Builder url2 = new Request.Builder().get().url(parse);
        SyncUtils.addSignedHeaders(str2, str3, url2);
        Request build = url2.build();
        logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), build.headers(), build.url());
        try {
            File result;
            try (Response response = FirebasePerfOkHttpClient.execute(this.httpClient.newCall(build))) {
                if (!response.isSuccessful()) {
                    logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), response.code());
                    throw new IOException();
                }
                ResponseBody body = PlayBillingLibraryNetworkBridge.okhttp3Response_body(response);
                if (body == null) {
                    throw new IOException();
                }
                // Data is first written to a separate cache file, and the target is replaced only
                // after the copy has finished and the stream is closed.
                File createCacheFile = SyncUtils.createCacheFile(context);
                try (InputStream byteStream = body.byteStream()) {
                    FileOutputStream fileOutputStream = PlayBillingLibraryFilesBridge.fileOutputStreamCtor(createCacheFile);
                    try {
                        StreamUtils.copy(byteStream, fileOutputStream);
                        fileOutputStream.flush();
                    } catch (Throwable th) {
                        // The stream is closed even after a failed copy, and a close error is
                        // attached as suppressed so the original exception is the one rethrown.
                        Throwable th2 = th;
                        try {
                            fileOutputStream.close();
                        } catch (Throwable th3) {
                            th2.addSuppressed(th3);
                        }
                        throw th;
                    }
                    fileOutputStream.close();
                }
                result = SyncUtils.moveFileSafely(createCacheFile, file);
                logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            }
            return result;
        } catch (IOException e) {
            logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            // Callers treat null as failure: ensureWidgetFile returns false and hasDownloadedFile
            // returns FALSE.
            return null;
        }
    }

    public Future<?> postTask(Runnable runnable) {
        return postRunnable(runnable);
    }

    public <T> Future<T> submit(Callable<T> callable) {
        return submitToApp(callable);
    }

    /**
     * Outside a BasicApplication each call starts its own unpooled thread, so a sync with many
     * notes creates one thread per task with no limit.
     */
    public final <T> Future<T> submitToApp(Callable<T> callable) {
        if (context instanceof BasicApplication) {
            return ((BasicApplication) context).submitCallable(callable);
        } else {
            FutureTask futureTask = new FutureTask(callable);
            new Thread(futureTask).start();
            return futureTask;
        }
    }

    public final Future<?> postRunnable(Runnable runnable) {
        if (context instanceof BasicApplication) {
            return ((BasicApplication) context).submit(runnable);
        }
        // Same fallback for Runnables; the Future completes with a null result.
        FutureTask futureTask = new FutureTask(runnable, null);
        new Thread(futureTask).start();
        return futureTask;
    }

    public Future<ConfigPayload> fetchConfigAsync(Consumer<ConfigPayload> consumer) {
        return submit(() -> fetchConfig(consumer));
    }

    public File getCachedFile(Context context, String type, String ext) {
        // Uses the same stored credential strings as syncWidgets, with ext as the cache-name
        // suffix.
        return getOrDownloadFile(context, type, ext,
                SyncUtils.getPrefixedString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null),
                SyncUtils.getPrefixedString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null));
    }

}
