/*
 * Runs Callables on a fixed-size thread pool and exposes each run as a ListenableFuture.
 * submitWithCallback builds on submit by adding a completion listener to the returned future.
 */
package io.selmetor.spring.async2;

import androidx.annotation.NonNull;

import io.selmetor.spring.futures.ListenableFuture;
import io.selmetor.spring.futures.SettableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    public final ThreadPoolExecutor executor;

    public TaskExecutor(int threads) {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // beyond threads. Extra tasks wait in the queue instead of being rejected, and the
        // one-second keep-alive only applies to threads above the core size.
        executor = new ThreadPoolExecutor(threads, threads, 1, TimeUnit.SECONDS, queue);
    }

    @NonNull
    public <T> ListenableFuture<T> submit(@NonNull final Callable<T> task) {
        final SettableFuture<T> future = SettableFuture.create();
        executor.execute(() -> {
            // A future cancelled before the task is dequeued skips task.call entirely.
            if (!future.isCancelled()) {
                try {
                    future.set(task.call());
                } catch (Throwable t) {
                    // Catching Throwable makes every exception or error from the task complete the
                    // future through fail, so it cannot stay pending.
                    future.fail(t);
                }
            }
        });
        return future;
    }

    public <T> void submitWithCallback(@NonNull Callable<T> task, @NonNull final FutureCallback<T> futureCallback) {
        ListenableFuture<T> future = submit(task);
        // The listener runs on the ExecutorHolder executor, not on a pool thread. It receives the
        // completed future, so callers read the outcome through get().
        future.addListener(() -> {
            futureCallback.onComplete(future);
        }, ExecutorHolder.getExecutor());
    }

    public interface FutureCallback<T> {
        void onComplete(@NonNull Future<T> future);
    }

}
