package io.selmetor.spring.threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides access to the shared primary thread, the main thread and the thread pool.
 */
@AnyThread
public final class ThreadManager {

    /**
     * This lock is shared by the whole class. It guards the static primaryThread and
     * executorService, which every instance shares.
     */
    @NonNull
    public static final Object lock = new Object();

    // Background thread backing the primary handler.
    @Nullable
    public static HandlerThread primaryThread;

    // Handler associated with the primary thread.
    @NonNull
    public final Handler primaryHandler;

    // Handler associated with the main thread.
    @NonNull
    public final Handler mainHandler;

    // A pool that can asynchronously execute threads.
    @Nullable
    public static ExecutorService executorService;

    public ThreadManager() {
        synchronized (lock) {
            // A thread that has quit is replaced, so a new instance never builds a handler on a
            // dead looper.
            if (primaryThread == null || !primaryThread.isAlive()) {
                primaryThread = new HandlerThread("KochavaPrimaryThread");

                primaryThread.start();
            }

            if (executorService == null) {
                executorService = Executors.newCachedThreadPool();
            }

            // getLooper blocks until the started thread has prepared its looper. It returns null
            // only if the thread is not alive.
            final Looper looper = primaryThread.getLooper();

            if (looper == null) {
                throw new RuntimeException("Failed to start KochavaPrimaryThread");
            }

            mainHandler = new Handler(Looper.getMainLooper());
            primaryHandler = new Handler(looper);
        }
    }

    /**
     * @return The shared thread pool.
     */
    @NonNull
    public ExecutorService getExecutorService() {
        // This reads the static field, so every instance hands out the same pool.
        final ExecutorService executorService = ThreadManager.executorService;

        if (executorService == null) {
            throw new RuntimeException("Failed to start threadpool");
        }

        return executorService;
    }

    /**
     * @return The main threads handler.
     */
    @NonNull
    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * @return The primary threads handler.
     */
    @NonNull
    public Handler getPrimaryHandler() {
        return primaryHandler;
    }
}
