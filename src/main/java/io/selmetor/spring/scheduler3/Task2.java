package io.selmetor.spring.scheduler3;

public abstract class Task2 implements Runnable {

    // Time when the task was submitted
    public long submissionTime;
    // Mode of the task; mode 1 marks a blocking task
    public TaskMode taskContext;

    public Task2(long submissionTime, TaskMode taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }

    /**
     * Defaults to submission time 0 and non-blocking mode 0.
     */
    public Task2() {
        this(0L, SchedulerDefaults.nonBlockingMode);
    }
}
