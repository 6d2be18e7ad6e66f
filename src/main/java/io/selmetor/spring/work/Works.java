/*
 * Adapts a Work into a TaskRequest<Void>: running the request executes the work and returns null,
 * and a JobException from the work passes out of run unchanged.
 */
package io.selmetor.spring.work;

import androidx.annotation.NonNull;

import io.selmetor.spring.job.TaskRequest;

public final class Works {

    /** @return a request that runs the work. */
    @NonNull
    public static TaskRequest<Void> wrap(@NonNull final Work work) {
        return new TaskRequest<Void>() {
            @Override
            public Void run() throws JobException {
                work.execute();
                return null;
            }
        };
    }
}
