package io.selmetor.spring.job;

/**
 * The work a task runs. Throwing marks the run as failed.
 */
public interface TaskRequest<T> {
    T run() throws Exception;
}
