package io.selmetor.spring.exec;

import androidx.annotation.WorkerThread;

/**
 * The task executor interface.
 */
@WorkerThread
public interface TaskRunner {

    /**
     * Runs the given task and returns its result.
     *
     * @param task
     *      the task to be executed
     * @param <T>
     *      the task result type
     * @see Task
     */
    <T> T runTask(Task<T> task);

    /**
     * A unit of work producing a result.
     *
     * @param <T>
     *      the task result type
     */
    interface Task<T> {
        /**
         * Produces the value runTask returns; runners are marked for worker threads, so blocking
         * here is expected.
         */
        T execute();
    }
}
