/*
 * Contract for a startable, cancellable unit of work with an id, state checks and elapsed time.
 */
package io.selmetor.spring.jobs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface Job {
	boolean canRun();

	boolean isCompleted();

	void cancel();

	long getElapsedTime();

	@NonNull
	String getId();

	boolean isStarted();

	void start();
}
