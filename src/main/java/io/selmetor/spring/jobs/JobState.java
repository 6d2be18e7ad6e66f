/*
 * The three lifecycle states a job's state field can hold.
 */
package io.selmetor.spring.jobs;

import androidx.annotation.AnyThread;

@AnyThread
public enum JobState {
	Pending, Started, Completed
}
