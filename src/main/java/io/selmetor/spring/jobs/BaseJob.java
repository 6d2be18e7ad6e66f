/*
 * A job whose state field moves through Pending, Started and Completed. start schedules the
 * dispatcher task after getInitialDelay, or finishes at once when shouldRun is false. Each run
 * calls execute, which runs doWork under lock, and then onTaskFinished, which finishes the job or
 * reruns it after a retryDelay set by failAndRetryAfter. scheduleTimeout sets active, marking a
 * job that waits for outside completion. While active, onTaskFinished ignores results, and the job
 * ends through retry, completeIfActive or a timeout that reruns it. finish posts onJobCompleted to
 * the primary thread.
 */
package io.selmetor.spring.jobs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.work.JobException;
import io.selmetor.spring.work.Work;
import io.selmetor.spring.work.Works;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.task.Cancellable;
import io.selmetor.spring.task.ExecutorType;
import io.selmetor.spring.task.TaskCallback;
import io.selmetor.spring.util.TimeUtils;

@AnyThread
public abstract class BaseJob implements Job, Work, TaskCallback {
	@NonNull
	public final String jobId;
	@NonNull
	public final Object lock = new Object();
	@NonNull
	public final TaskDispatcher dispatcher;
	@NonNull
	public final Cancellable scheduler;
	@NonNull
	public final JobCompletionListener listener;
	@NonNull
	public volatile JobState state = JobState.Pending;
	/**
	 * Zero means unset; reset clears both.
	 */
	public volatile long startTime = 0, endTime = 0;
	public volatile int attemptCount = 1;
	// -1 when no retry has been requested
	public volatile long retryDelay = -1;
	/**
	 * Non-null only between scheduleTimeout and cancelTimeout.
	 */
	public Cancellable timeoutTask = null;
	public volatile boolean active = false;

	public BaseJob(@NonNull String jobId,
	               @NonNull TaskDispatcher dispatcher,
	               @NonNull ExecutorType type,
	               @NonNull JobCompletionListener listener) {
		this.jobId = jobId;
		this.dispatcher = dispatcher;
		this.listener = listener;
		// This object is passed as the TaskCallback, so every run of this one scheduler task
		// reports back through onTaskFinished.
		scheduler = dispatcher.createTask(type, Works.wrap(this), this);
	}

	public abstract boolean shouldRun();

	public abstract void doWork() throws JobException;

	@Override
	public final void execute() throws JobException {
		// lock is a different monitor from the one the synchronized methods use, so retry or
		// failAndRetryAfter can run while doWork holds lock.
		synchronized (lock) {
			doWork();
		}
	}

	public final synchronized void runNow() {
		if (!isStarted() || !active) {
			return;
		}
		active = false;
		scheduleStart(0L);
	}

	/**
	 * Cancels any queued run first, then marks the job Started and drops any old retry delay. If
	 * shouldRun is now false, the job completes as a success without running.
	 */
	public final void scheduleStart(long delay) {
		cancelScheduled();
		state = JobState.Started;
		clearRetryDelay();
		if (shouldRun()) {
			if (delay <= 0) {
				scheduler.start();
			} else {
				scheduler.startDelayed(delay);
			}
		} else {
			finish(true);
		}
	}

	public abstract long getInitialDelay();

	/**
	 * A negative delay ends an active job as failed. Otherwise, for example, retry(5000) with
	 * attemptCount 1 makes it 2 and reruns after 5000 ms.
	 */
	public final synchronized void retry(long delay) {
		if (!isStarted() || !active) {
			return;
		}
		if (delay < 0) {
			completeIfActive(false);
		} else {
			cancelTimeout();
			attemptCount++;
			scheduleStart(delay);
		}
	}

	public final synchronized void completeIfActive(boolean success) {
		if (!isStarted() || !active) {
			return;
		}
		finish(success);
	}

	public final void clearRetryDelay() {
		retryDelay = -1;
	}

	@Override
	public final long getElapsedTime() {
		// With startTime 1000 and endTime 0 at now 1500, this gives 500; once finished it is
		// endTime minus startTime.
		return startTime == 0 ? 0 : (endTime == 0 ? TimeUtils.nowMillis() - startTime : endTime - startTime);
	}

	public final long getStartTime() {
		return startTime;
	}

	public final synchronized void activate() {
		if (!isStarted()) {
			return;
		}
		active = true;
	}

	@Override
	public final synchronized void onTaskFinished(boolean success, @NonNull Cancellable cancellable) {
		cancelScheduled();
		if (active) {
			return;
		}
		// With retryDelay 3000 after a failure, attemptCount goes up and the job reruns in 3000
		// ms. scheduleStart then resets retryDelay to -1, so the next failure finishes unless a
		// new delay is set.
		if (success || retryDelay < 0) {
			finish(success);
		} else {
			attemptCount++;
			scheduleStart(retryDelay);
		}
	}

	/**
	 * Leaves retryDelay at -1 so onTaskFinished finishes rather than retries.
	 */
	public final synchronized void fail() throws JobException {
		clearRetryDelay();
		throw new JobException("Job failed and will not retry");
	}

	/**
	 * Not synchronized itself; the listener is always called later on the primary thread, never
	 * inline.
	 */
	public final void finish(boolean success) {
		endTime = TimeUtils.nowMillis();
		cancelScheduled();
		state = JobState.Completed;
		dispatcher.runOnPrimaryThread(new Runnable() {
			@Override
			public void run() {
				listener.onJobCompleted(BaseJob.this, success);
			}
		});
	}

	public final int getAttemptCount() {
		return attemptCount;
	}

	@Override
	public final boolean isCompleted() {
		return state == JobState.Completed;
	}

	public final boolean isPending() {
		return state == JobState.Pending;
	}

	public final void cancelScheduled() {
		scheduler.cancel();
	}

	@Override
	public final synchronized void cancel() {
		// A pending job is left as is; otherwise the job returns to Pending with its attempts,
		// retry delay, timeout and active flag cleared.
		if (isPending()) {
			return;
		}
		reset();
		cancelScheduled();
		resetAttemptCount();
		clearRetryDelay();
		cancelTimeout();
	}

	@Override
	@NonNull
	public final String getId() {
		return jobId;
	}

	@Override
	public final boolean isStarted() {
		return state == JobState.Started;
	}

	public final synchronized void checkStarted() throws JobException {
		if (!isStarted()) {
			clearRetryDelay();
			throw new JobException("Job aborted due to not started");
		}
	}

	public final synchronized void resetAttemptCount() {
		attemptCount = 1;
	}

	/**
	 * activate only sets active on a Started job. When the timer fires on the IO executor, it
	 * moves to the primary thread, and runNow reruns the job only if it is still started and
	 * active.
	 */
	public final synchronized void scheduleTimeout(long millis) {
		cancelTimeout();
		activate();
		timeoutTask = dispatcher.createSimpleTask(ExecutorType.IO, Works.wrap(new Work() {
			@Override
			public void execute() {
				dispatcher.runOnPrimaryThread(new Runnable() {
					@Override
					public void run() {
						runNow();
					}
				});
			}
		}));
		timeoutTask.startDelayed(millis);
	}

	public final void cancelTimeout() {
		active = false;
		if (timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
	}

	public final synchronized void failAndRetryAfter(long delay) throws JobException {
		retryDelay = delay;
		throw new JobException("Job failed and will retry after " + delay + " milliseconds");
	}

	@Override
	public final synchronized boolean canRun() {
		return !isStarted() && shouldRun();
	}

	public final boolean isActive() {
		return active;
	}

	public final void reset() {
		state = JobState.Pending;
		startTime = 0;
		endTime = 0;
	}

	@Override
	public final synchronized void start() {
		if (!isPending() && !isCompleted()) {
			return;
		}
		startTime = TimeUtils.nowMillis();
		if (!shouldRun()) {
			finish(true);
			return;
		}
		if (isCompleted()) {
			cancel();
			startTime = TimeUtils.nowMillis();
		}
		scheduleStart(getInitialDelay());
	}
}
