/*
 * Defines a job that runs on the IO executor type with the storage dispatcher taken from a
 * TrackerConfig, and registers itself with the diagnostic logger when the class loads. Its doWork
 * body is empty, shouldRun returns false and the initial delay is zero.
 */
package io.selmetor.spring.core;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.diagnostics.DiagnosticLogger;
import io.selmetor.spring.work.JobException;
import io.selmetor.spring.task.ExecutorType;
import io.selmetor.spring.jobs.BaseJob;
import io.selmetor.spring.jobs.Job;
import io.selmetor.spring.jobs.JobCompletionListener;

public class JobController extends BaseJob {

    static {
        // Runs once, when the class is first loaded, so the registration happens before any
        // instance is built and is not repeated for each job.
        DiagnosticLogger.getLogger().register("Tracker", "JobController");
    }

    public JobController(@NonNull JobCompletionListener listener, @NonNull TrackerConfig config) {
        super("JobController", config.getStorage(), ExecutorType.IO, listener);
    }

    /**
     * Factory that returns the job through the Job type; each call builds a new instance.
     */
    @NonNull
    public static Job create(@NonNull JobCompletionListener listener, @NonNull TrackerConfig config) {
        return new JobController(listener, config);
    }

    @WorkerThread
    @Override
    public final void doWork() throws JobException {

    }

    @Override
    public final boolean shouldRun() {
        return false;
    }

    @Override
    public final long getInitialDelay() {
        return 0;
    }
}
