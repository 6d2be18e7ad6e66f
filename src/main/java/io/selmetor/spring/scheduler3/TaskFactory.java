package io.selmetor.spring.scheduler3;

/**
 * The time source that task submission times are read from.
 */
public abstract class TaskFactory {
    public abstract long nanoTime();
}
