/*
 * Wraps the JDK default factory, which sets group, non-daemon status and normal priority, then
 * renames each thread it returns.
 */
package io.selmetor.spring.threads;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Makes threads that all carry one name.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(@NonNull String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Thread thread = defaultFactory.newThread(runnable);
        // Names carry no number, so threads from one factory can't be told apart by name.
        thread.setName(name);
        return thread;
    }
}
