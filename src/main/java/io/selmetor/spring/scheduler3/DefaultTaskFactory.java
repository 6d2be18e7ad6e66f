package io.selmetor.spring.scheduler3;

/**
 * Reads the system's monotonic nanosecond clock.
 */
public final class DefaultTaskFactory extends TaskFactory {
    public static final DefaultTaskFactory INSTANCE = new DefaultTaskFactory();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
