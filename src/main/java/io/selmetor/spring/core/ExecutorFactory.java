/*
 * Builds single-thread executors whose threads are daemons, so they do not hold the JVM open at
 * exit; each thread is named with the given prefix plus a counter.
 */
package io.selmetor.spring.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Single-thread executors whose daemon threads carry the given name.
 */
public final class ExecutorFactory {
    private ExecutorFactory() {}

    public static ExecutorService newExecutor(final String name) {
        final AtomicLong count = new AtomicLong();
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // The count belongs to each executor and starts at 0: the first thread for "crash"
                // is "crash0", and a replacement made after a task throws is "crash1".
                Thread thread = new Thread(runnable, name + count.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
