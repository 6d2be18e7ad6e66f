package io.selmetor.spring.scheduler3;

/**
 * The mode a task runs in; mode 1 marks a blocking task.
 */
public interface TaskMode {
    int getMode();

    void reset();
}
