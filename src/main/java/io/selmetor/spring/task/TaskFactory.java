/*
 * A Task moves from IDLE or DELAYED to QUEUED on start, to RUNNING when the scheduler calls start
 * again after isReady, and back to IDLE on finish or cancel. A generation count, bumped on every
 * fresh start and every cancel, ties each run to the start that made it. A run that outlives a
 * cancel or restart therefore neither unschedules nor reports. State changes happen under the
 * task's lock, and calls into the scheduler come after releasing it.
 */
package io.selmetor.spring.task;

import android.os.Handler;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.job.TaskRequest;
import io.selmetor.spring.work.JobException;

import java.util.concurrent.ExecutorService;

/**
 * Builds the tasks of a TaskDispatcher. A task is queued with its scheduler when started, runs
 * its request on the executor once the scheduler finds it ready, then leaves the scheduler and
 * reports the outcome to its callback on the primary thread. A task can be started again after
 * it has finished or been cancelled.
 */
@AnyThread
public final class TaskFactory {

    @NonNull
    public static Cancellable createTask(@NonNull Handler primaryHandler, @NonNull Handler mainHandler,
                                         @NonNull ExecutorService executor, @NonNull ExecutorType type,
                                         @NonNull TaskScheduler scheduler, @NonNull TaskRequest<?> request,
                                         @NonNull TaskCallback callback) {
        return new Task(primaryHandler, executor, type, scheduler, request, callback);
    }

    @NonNull
    public static Cancellable createSimpleTask(@NonNull Handler primaryHandler, @NonNull Handler mainHandler,
                                               @NonNull ExecutorService executor, @NonNull ExecutorType type,
                                               @NonNull TaskScheduler scheduler, @NonNull TaskRequest<?> request) {
        // With no callback, a finished run only takes the task out of the scheduler.
        return new Task(primaryHandler, executor, type, scheduler, request, null);
    }

    public static final class Task implements Cancellable {
        public static final int IDLE = 0, DELAYED = 1, QUEUED = 2, RUNNING = 3;

        @NonNull
        public final Handler primaryHandler;
        @NonNull
        public final ExecutorService executor;
        @NonNull
        public final ExecutorType type;
        @NonNull
        public final TaskScheduler scheduler;
        @NonNull
        public final TaskRequest<?> request;
        @Nullable
        public final TaskCallback callback;
        public int state = IDLE;
        // Counts starts, so a run that was cancelled does not report.
        public int generation = 0;

        /**
         * startDelayed posts this on the primary handler, and it queues the task through an
         * ordinary start.
         */
        @NonNull
        public final Runnable delayed = new Runnable() {
            @Override
            public void run() {
                start();
            }
        };

        public Task(@NonNull Handler primaryHandler, @NonNull ExecutorService executor, @NonNull ExecutorType type,
                    @NonNull TaskScheduler scheduler, @NonNull TaskRequest<?> request, @Nullable TaskCallback callback) {
            this.primaryHandler = primaryHandler;
            this.executor = executor;
            this.type = type;
            this.scheduler = scheduler;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void start() {
            synchronized (this) {
                if (state == RUNNING) {
                    return;
                }
                if (state == QUEUED) {
                    // Called by the scheduler: the task is ready and now runs.
                    state = RUNNING;
                    // The run is bound to the current generation, so a cancel or restart before it
                    // ends turns its finish into a no-op.
                    executor.execute(scheduler.wrapWithExceptionHandler(runner(generation)));
                    return;
                }
                // Reached from IDLE or DELAYED; the pending delayed start is dropped, so a delayed
                // task started early runs only once.
                primaryHandler.removeCallbacks(delayed);
                state = QUEUED;
                generation++;
            }
            // Called outside the lock, so the task's monitor isn't held while the scheduler works.
            scheduler.schedule(this);
        }

        @NonNull
        @Override
        public synchronized Cancellable startDelayed(long delayMillis) {
            // A queued or running task ignores delays; an idle or delayed one has its timer
            // restarted, so two calls keep only the later delay, and negative delays become 0.
            if (state != RUNNING && state != QUEUED) {
                state = DELAYED;
                primaryHandler.removeCallbacks(delayed);
                primaryHandler.postDelayed(delayed, Math.max(0L, delayMillis));
            }
            return this;
        }

        @Override
        public void cancel() {
            synchronized (this) {
                // Removed first, even when idle, so a delayed start cannot fire after the cancel.
                primaryHandler.removeCallbacks(delayed);
                if (state == IDLE) {
                    return;
                }
                state = IDLE;
                // A run already on the executor now finishes silently. Example: start makes
                // generation 1 and runs with 1, cancel makes it 2, and finished(1, …) then returns
                // early.
                generation++;
            }
            scheduler.unschedule(this);
        }

        @Override
        public synchronized boolean isReady() {
            return state == QUEUED;
        }

        @NonNull
        @Override
        public ExecutorType getExecutorType() {
            return type;
        }

        @NonNull
        public Runnable runner(final int runGeneration) {
            return new Runnable() {
                @Override
                public void run() {
                    boolean success = false;
                    try {
                        request.run();
                        success = true;
                    } catch (JobException e) {
                        // An expected failure: the callback decides what follows.
                    } catch (Exception e) {
                        // Other exceptions go to the scheduler's handler and success stays false;
                        // Errors still reach finished through finally and then escape.
                        scheduler.onUncaughtException(Thread.currentThread(), e);
                    } finally {
                        // In finally so every outcome of the run, success or failure, reaches
                        // finished.
                        finished(runGeneration, success);
                    }
                }
            };
        }

        public void finished(int runGeneration, final boolean success) {
            synchronized (this) {
                if (runGeneration != generation) {
                    return;
                }
                state = IDLE;
            }
            // The task is IDLE and out of the scheduler before the callback runs, so the callback
            // may start it again.
            scheduler.unschedule(this);
            if (callback == null) {
                return;
            }
            primaryHandler.post(scheduler.wrapWithExceptionHandler(new Runnable() {
                @Override
                public void run() {
                    callback.onTaskFinished(success, Task.this);
                }
            }));
        }
    }
}
