package io.selmetor.spring.work;

/**
 * A piece of work run by a task.
 */
public interface Work {
    void execute() throws JobException;
}
