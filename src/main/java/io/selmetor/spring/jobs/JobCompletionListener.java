/*
 * Callback that gets a finished job together with its success flag.
 */
package io.selmetor.spring.jobs;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
public interface JobCompletionListener {
	@WorkerThread
	void onJobCompleted(@NonNull Job job, boolean success);
}
