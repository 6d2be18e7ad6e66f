package io.selmetor.spring.task;

/**
 * Where a task runs. Tasks of a serial type run one at a time in scheduling order; the others run
 * as soon as they are ready.
 */
public enum ExecutorType {
    IO(true),
    Worker(false);

    public final boolean serial;

    ExecutorType(boolean serial) {
        this.serial = serial;
    }
}
