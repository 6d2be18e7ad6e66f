/*
 * Gates callers on a one-time background load. start is reached from both waitUntilReady and
 * addCompletionListener; it sets a guarded flag and queues initialize on the dispatcher's pool.
 * When initialize finishes, even by throwing, the latch opens and queued listeners are drained. A
 * listener added after that point is notified by its own add call, and every delivery is posted to
 * the primary thread.
 */
package io.selmetor.spring.controller;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.task.CompletionListener;
import io.selmetor.spring.threading.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs initialize once on the dispatcher's pool, started by the first wait or listener. Waiting
 * callers block until it has run; listeners are told on the primary thread.
 */
@AnyThread
public abstract class BaseController implements Controller {
    @NonNull
    public final Context context;
    @NonNull
    public final TaskDispatcher dispatcher;
    /**
     * A count of one: reaching zero is the ready state that isReady checks, and it never goes
     * back.
     */
    @NonNull
    public final CountDownLatch ready = new CountDownLatch(1);
    @NonNull
    public final List<CompletionListener> listeners = new ArrayList<>();
    /**
     * Read and written only inside the synchronized start, so two racing callers queue initialize
     * just once.
     */
    public boolean started = false;

    public BaseController(@NonNull Context context, @NonNull TaskDispatcher dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }

    @WorkerThread
    public abstract void initialize();

    public final synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        dispatcher.executeOnPool(new Runnable() {
            @Override
            public void run() {
                try {
                    initialize();
                } finally {
                    // This sits in finally so a failing initialize still releases waiters and
                    // listeners instead of leaving waiters blocked until their timeout.
                    ready.countDown();
                    notifyListeners();
                }
            }
        });
    }

    /**
     * @throws ControllerException when loading has not completed within the timeout.
     */
    public final void waitUntilReady(long timeoutMillis) throws ControllerException {
        start();
        try {
            if (ready.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared; the caller then gets the same
            // ControllerException as on a timeout.
            Thread.currentThread().interrupt();
        }
        throw new ControllerException("Controller not ready after " + timeoutMillis + " milliseconds");
    }

    @Override
    public final boolean isReady() {
        return ready.getCount() == 0;
    }

    @Override
    public final void addCompletionListener(@NonNull CompletionListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        start();
        // Covers a listener added after the pool task has already drained the list. If both drains
        // race, the clear under the lock makes sure each listener is delivered once.
        if (isReady()) {
            notifyListeners();
        }
    }

    public final void notifyListeners() {
        final List<CompletionListener> toNotify;
        synchronized (this) {
            // Copies and clears under the lock but posts outside it, so a listener added during
            // delivery waits for the next drain and is neither lost nor sent twice.
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (final CompletionListener listener : toNotify) {
            dispatcher.runOnPrimaryThread(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete();
                }
            });
        }
    }
}
