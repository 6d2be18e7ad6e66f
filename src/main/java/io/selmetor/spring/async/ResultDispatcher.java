/*
 * A caller passes a result to complete, which marks the instance delivered, drops its callback
 * reference and posts the static dispatch to a main-looper Handler. The handler and the executor
 * are static, so every instance shares them.
 */
package io.selmetor.spring.async;

import android.os.Handler;
import android.os.Looper;

import io.selmetor.spring.channel.ActivityEventData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers a result at most once to its callback on the main thread (see {@link #dispatch})
 * and holds a shared pool of eight threads.
 */
public abstract class ResultDispatcher {

    public ActivityEventData.ActivityEventExtra callback;

    public ResultDispatcher(ActivityEventData.ActivityEventExtra callback) {
        this.callback = callback;
    }

    /**
     * Only the first call has an effect; later calls see delivered set and return. The callback
     * runs later on the main thread, after complete has returned.
     */
    public final void complete(Object result) {
        if (delivered) {
            return;
        }
        delivered = true;
        ActivityEventData.ActivityEventExtra cb = callback;
        // Clearing the field leaves the instance holding no callback once delivery is posted.
        callback = null;
        mainHandler.post(() -> dispatch(cb, result));
    }

    public boolean delivered;

    /**
     * A null callback, such as one passed to the constructor, makes delivery a no-op.
     */
    public static final void dispatch(ActivityEventData.ActivityEventExtra cb, Object result) {
        if (cb != null) {
            cb.success(result);
        }
    }

    public static final Companion Companion = new Companion();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tasks beyond the eight running ones wait in the pool's unbounded queue.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(8);

    public static final ExecutorService getExecutor() {
        return executor;
    }

    public static final class Companion {
        public Companion() {}

        public final ExecutorService getExecutor() {
            return ResultDispatcher.getExecutor();
        }
    }
}
