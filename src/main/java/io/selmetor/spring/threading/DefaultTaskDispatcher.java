package io.selmetor.spring.threading;

import androidx.annotation.AnyThread;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.selmetor.spring.util.ValueConverters;
import io.selmetor.spring.job.TaskRequest;
import io.selmetor.spring.task.Cancellable;
import io.selmetor.spring.task.ExecutorType;
import io.selmetor.spring.task.TaskCallback;
import io.selmetor.spring.task.TaskFactory;
import io.selmetor.spring.task.TaskScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A set of functions that allow creation and management of asynchronous tasks. Also provides access to commonly needed threads and executors.
 */
@AnyThread
public final class DefaultTaskDispatcher implements TaskDispatcher, TaskScheduler {

    /**
     * Guards tasksByType and every list inside it. exceptionListeners relies on its own
     * synchronized list instead.
     */
    @NonNull
    public final Object lock = new Object();

    /**
     * Holds one list per type in scheduling order. For a serial type, that order decides which
     * task runs next.
     */
    @NonNull
    public final Map<ExecutorType, List<Cancellable>> tasksByType;

    @NonNull
    public final List<UncaughtExceptionListener> exceptionListeners;

    @NonNull
    public final ThreadManager threadManager;

    @NonNull
    public static TaskDispatcher create() {
        return new DefaultTaskDispatcher();
    }

    public DefaultTaskDispatcher() {
        tasksByType = new HashMap<>();
        exceptionListeners = Collections.synchronizedList(new ArrayList<>());
        threadManager = new ThreadManager();

        // An empty list is created for every ExecutorType up front, so each lookup by a known type
        // finds a list.
        synchronized (lock) {
            for (final ExecutorType qos : ExecutorType.values()) {
                tasksByType.put(qos, new ArrayList<Cancellable>());
            }
        }
    }

    @Override
    public void onUncaughtException(@NonNull final Thread thread, @NonNull final Throwable throwable) {
        final List<UncaughtExceptionListener> listenerList = ValueConverters.copyList(exceptionListeners);

        if (listenerList.isEmpty()) {
            return;
        }

        // One try covers the whole loop. If a listener throws, the listeners after it are skipped
        // and the throwable is dropped, so nothing escapes to the failing thread.
        try {
            for (final UncaughtExceptionListener callback : listenerList) {
                callback.onUncaughtException(thread, throwable);
            }
        } catch (final Throwable ignored) { }
    }

    @Override
    public void executeOnPool(@NonNull final Runnable runnable) {
        threadManager.getExecutorService().execute(wrapWithExceptionHandler(runnable));
    }

    @Override
    public void addExceptionListener(@NonNull final UncaughtExceptionListener listener) {

        // Ensure the instance is unique.
        exceptionListeners.remove(listener);
        // Removing first means a listener registered again moves to the end of the order instead
        // of being notified twice.
        exceptionListeners.add(listener);
    }

    @NonNull
    @CheckResult
    @Override
    public Cancellable createTask(@NonNull final ExecutorType qos,
                                  @NonNull final TaskRequest<?> request, @NonNull final TaskCallback callback) {
        return TaskFactory.createTask(
                threadManager.getPrimaryHandler(),
                threadManager.getMainHandler(),
                threadManager.getExecutorService(),
                qos,
                this,
                request,
                callback);
    }

    @Override
    public void cancelAll() {
        // Listeners are cleared before cancelling. Throwables from wrapped runnables that are
        // still running afterwards reach nobody.
        exceptionListeners.clear();

        // Tasks are collected under the lock and cancelled after it is released, so cancel code
        // never runs while the lock is held.
        final List<Cancellable> taskList = new ArrayList<>();

        // Synchronize on the task lock.
        synchronized (lock) {
            // Cycle the task types.
            for (final ExecutorType qos : tasksByType.keySet()) {

                // Obtain the associated tasks.
                final List<Cancellable> tasks = tasksByType.get(qos);

                if (tasks != null) {

                    // Add all the task references to the temp list for later cancellation.
                    taskList.addAll(tasks);

                    // Clear the associated list.
                    tasks.clear();
                }
            }
        }

        // Cycle the task references.
        for (final Cancellable task : taskList) {
            // Cancel the task.
            task.cancel();
        }

        // Drops every pending runnable and message on the primary handler, including work posted
        // through runOnPrimaryThread. The main handler's queue is left as it is.
        threadManager.getPrimaryHandler().removeCallbacksAndMessages(null);
    }

    @NonNull
    @CheckResult
    @Override
    public Cancellable createSimpleTask(@NonNull final ExecutorType qos,
                                        @NonNull final TaskRequest<?> request) {
        return TaskFactory.createSimpleTask(
                threadManager.getPrimaryHandler(),
                threadManager.getMainHandler(),
                threadManager.getExecutorService(),
                qos,
                this,
                request);
    }

    @Override
    public void runOnPrimaryThread(@NonNull final Runnable runnable) {
        threadManager.getPrimaryHandler().post(wrapWithExceptionHandler(runnable));
    }

    @Override
    public void runOnMainThread(@NonNull final Runnable runnable) {
        threadManager.getMainHandler().post(wrapWithExceptionHandler(runnable));
    }

    @Override
    public void schedule(@NonNull final Cancellable task) {

        // Synchronize on the task lock.
        synchronized (lock) {

            // Obtain the tasks target type.
            final ExecutorType qos = task.getExecutorType();

            // Obtain the current list for storing active tasks.
            final List<Cancellable> tasksForKey = tasksByType.get(qos);

            // The list is null only for a type absent from the map. The task is then not tracked,
            // but runReadyTasks still runs.
            if (tasksForKey != null) {
                // Add the task to the active list.
                tasksForKey.add(task);
            }
        }

        // Adding a task can make it runnable right away, so readiness is checked again after every
        // change.
        runReadyTasks();
    }

    @Override
    public void unschedule(@NonNull final Cancellable task) {

        // Synchronize on the task lock.
        synchronized (lock) {

            // Obtain the tasks target type.
            final ExecutorType qos = task.getExecutorType();

            // Obtain the current list for storing active tasks.
            final List<Cancellable> tasksForKey = tasksByType.get(qos);

            if (tasksForKey != null) {
                // Remove the task from the active list.
                tasksForKey.remove(task);
            }
        }

        // Removing the head of a serial list makes the next task in that list the one examined.
        runReadyTasks();
    }

    @Override
    @NonNull
    public Runnable wrapWithExceptionHandler(@NonNull Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (final Throwable throwable) {
                    // The throwable goes to the listeners instead of propagating, so a failing
                    // runnable does not end a pool thread or the handler's thread.
                    onUncaughtException(Thread.currentThread(), throwable);
                }
            }
        };
    }

    /**
     * Cycles the tasks and runs ready tasks.
     */
    public final void runReadyTasks() {

        // Ready tasks are gathered under the lock and started after it is released. HashMap gives
        // no fixed order, so the types are visited in no particular sequence.
        final List<Cancellable> tasksToRun = new ArrayList<>();

        // Synchronize on the task lock.
        synchronized (lock) {

            // Cycle the tasks for running serial tasks.
            for (final Map.Entry<ExecutorType, List<Cancellable>> entry : tasksByType.entrySet()) {

                // Obtain the entries task type.
                final ExecutorType qos = entry.getKey();

                // Obtain the entries tasks.
                final List<Cancellable> tasksForKey = entry.getValue();

                // Cycle the tasks.
                for (final Cancellable task : tasksForKey) {

                    // Validate the task is ready to run.
                    if (task.isReady()) {

                        // Add the task to the run list.
                        tasksToRun.add(task);
                    }

                    // For a serial type only the first task is considered.
                    if (qos.serial) {
                        // For example, a serial list of A (not ready) then B (ready) starts
                        // nothing. B waits until A has been removed.
                        break;
                    }
                }
            }
        }

        // Cycle the tasks to run.
        for (final Cancellable task : tasksToRun) {
            // Run the task.
            task.start();
        }
    }
}
