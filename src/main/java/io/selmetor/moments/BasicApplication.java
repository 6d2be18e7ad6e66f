/*
 * Sets up the application object: a cache whose entries expire 30 seconds after last access, a
 * pool of 10 worker threads, and lazy access to an existing SQLite file in the app's files
 * directory. openDatabase opens that file, probes it with one query, and keeps the session in
 * cachedSession only when the probe returns a row; later calls reuse it. findCachedFile looks up a
 * URL in the cache table and maps the stored relative path to a file under the cache directory.
 * The executor exists only after onCreate, so submit, submitCallable and findCachedFileAsync must
 * not be called earlier.
 */
package io.selmetor.moments;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.multidex.MultiDex;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import io.selmetor.app.CacheObjectDao;
import io.selmetor.spring.cache.CacheBackend;
import io.selmetor.spring.cache.CacheBuilder;
import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.dao.CacheObject;
import io.selmetor.spring.dao.DaoMaster;
import io.selmetor.spring.dao.DaoSession;
import io.selmetor.spring.query.QueryBuilder;
import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.logging.LoggerFactory;
import io.selmetor.spring.base.BaseApplication;
import io.selmetor.spring.concurrent.ThreadFactoryBuilder;
import io.selmetor.spring.manager.StringDecoder;
import io.selmetor.spring.sync.NoteStore;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class BasicApplication extends BaseApplication {

    /**
     * Subdirectory of getCacheDir() that holds cached files; each row's relative path is resolved
     * under it.
     */
    public static final String CACHE_DIR = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final Logger2 LOG = LoggerFactory.getLogger(BasicApplication.class);

    /**
     * Created in onCreate and shut down in onTerminate; null before onCreate.
     */
    public ExecutorService executor;
    /**
     * Set only when openDatabase's probe query returns a row; once set, every openDatabase call
     * returns it without touching the file again.
     */
    public DaoSession cachedSession;

    public final CacheBackend<String, NoteStore> cache;


    public BasicApplication() {
        final CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
        // An entry not read or written for 30 seconds becomes eligible for eviction.
        builder.expireAfterAccess(30L, TimeUnit.SECONDS);
        this.cache = builder.build();
    }


    /**
     * Returns the cached file for url, or null when the database is absent, no row matches, or the
     * file recorded in the row has been deleted.
     */
    private File findCachedFile(String url) throws Exception {
        // Failures opening the database are ignored here; a null session simply means no cached
        // file.
        final DaoSession sess = openDatabase(e -> {});
        if (null == sess) return null;

        LOG.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), url);

        QueryBuilder<CacheObject> qb = sess.getCacheObjectDao().queryBuilder();
        qb.where(CacheObjectDao.Properties.Url.eq(url));
        // Among rows for the same URL, the one with the smallest ValidTill is taken, and limit 1
        // keeps only that row.
        qb.orderAsc(CacheObjectDao.Properties.ValidTill);
        qb.limit(1);

        final List<CacheObject> li = qb.list();
        if (li.size() == 0) {
            return null;
        }

        final CacheObject o = li.get(0);
        // For example, relative path a/b.bin becomes getCacheDir()/CACHE_DIR/a/b.bin.
        final File file = new File(getCacheDir(), CACHE_DIR + File.separatorChar + o.getRelativePath());
        LOG.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), file, file.exists());

        return !file.exists() ? null : file;
    }


    /**
     * Same as openDatabase, but SQLite failures are passed to onError.
     */
    private DaoSession openSession() throws Exception {
        Consumer<Exception> onError = e -> onError(e);
        return openDatabase(onError);
    }


    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lio/selmetor/moments/BasicApplication;->onCreate()V");
        // The SafeDK bridge hook runs before super.onCreate so it sees the application before any
        // base-class setup.
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        LOG.info(StringDecoder.decode(new byte[] {}, new byte[] {}));
        AppRegistry.register(this);

        final ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
        // Non-daemon worker threads; shutdownNow in onTerminate is the only place they are
        // stopped.
        builder.setDaemon(false);
        builder.setNameFormat(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Ten threads shared by every submit method and by findCachedFileAsync.
        executor = Executors.newFixedThreadPool(10, builder.build());
        // Opens the database on a worker thread at startup so that later lookups find
        // cachedSession already set.
        executor.submit(() -> openSession());
    }


    /**
     * Returns the shared session, or null when the database file does not exist, the probe finds
     * no row, or SQLite fails (reported to onError).
     */
    public final DaoSession openDatabase(Consumer<Exception> onError) {

        SQLiteDatabase db;


        try {
            // Fast path: no file check, no query.
            if (null != this.cachedSession) {
                return this.cachedSession;
            }

            // Calculate db file
            String dbName = StringDecoder.decode(new byte[] {}, new byte[] {});
            File file1 = new File(getFilesDir(), dbName);

            // Returning here stops openOrCreateDatabase below from creating an empty database
            // file.
            if (! file1.exists()) {
                return null;
            }

            // Resolve the database inside the files directory instead of the default databases directory
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(new ContextWrapper(this)
            {
                @Override
                public File getDatabasePath(String name)
                {
                    return new File(getFilesDir(), name);
                }

                @Override
                public SQLiteDatabase openOrCreateDatabase(String name,
                                                           int mode, SQLiteDatabase.CursorFactory factory)
                {
                    // Delegates to the four-argument overload so both entry points resolve the
                    // same path.
                    return openOrCreateDatabase(name, mode, factory, null);
                }

                @Override
                public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                                           SQLiteDatabase.CursorFactory factory,
                                                           @Nullable DatabaseErrorHandler errorHandler)
                {
                    // Mode and errorHandler are not used; the file is opened through
                    // getDatabasePath, so it resolves under getFilesDir().
                    return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
                }
            }, dbName) {};

            // Opened for reading only; the probe query below decides whether this session is kept.
            db = helper.getReadableDatabase();

            final DaoMaster daoMaster = new DaoMaster(db);
            final DaoSession session = daoMaster.newSession();

            boolean doCache = false;

            // Try-with-resources closes the cursor on every path, including when the query throws.
            try (Cursor cursor = session.getDatabase().rawQuery(StringDecoder.decode(new byte[] {}, new byte[] {}), new String[0])) {
                // Both checks must hold before reading column 0, since cursor.getLong needs a
                // current row.
                if ((cursor.getCount() > 0) && cursor.moveToNext()) {
                    LOG.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), cursor.getLong(0));
                    doCache = true;
                } else {
                    LOG.info(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }

            } catch (Exception e) {
                // A failed probe is logged and treated like an empty result: doCache stays false
                // and the helper is closed.
                LOG.error(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
            }

            // A session is cached only after a successful probe; otherwise its helper is closed so
            // no connection stays open.
            if (doCache) {
                this.cachedSession = session;
            } else {
                helper.close();
            }
        } catch (SQLiteException e) {
            // Only SQLiteException reaches onError; other runtime exceptions propagate to the
            // caller.
            LOG.error(StringDecoder.decode(new byte[] {}, new byte[] {}), e);
            onError.accept(e);
            return null;
        }

        // Null when the probe found no row, because cachedSession was never set.
        return this.cachedSession;
    }


    private void onError(Exception e) {
    }


    /**
     * Runs call on the shared pool; fails with NullPointerException if onCreate has not yet
     * created the executor.
     */
    public <V> Future<V> submitCallable(Callable<V> call) {
        return executor.submit(call);
    }


    public CacheBackend<String, NoteStore> getCache() {
        return cache;
    }


    /**
     * Runs the lookup on the pool; the Future yields null when no file is found and rethrows any
     * query exception from get().
     */
    public Future<File> findCachedFileAsync(final String url) {

        return executor.submit(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return findCachedFile(url);
            }
        });
    }


    public Future<?> submit(Runnable r) {
        return this.executor.submit(r);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must follow super.attachBaseContext because it needs the base context
        // in place.
        MultiDex.install(this);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();

        LOG.info(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Guards the case where onCreate never created the executor, and avoids shutting down
        // twice.
        if (null == this.executor) return;
        if (this.executor.isShutdown()) return;

        // shutdownNow interrupts running lookups and drops queued tasks rather than waiting for
        // them.
        this.executor.shutdownNow();
    }
}
