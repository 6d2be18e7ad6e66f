package io.selmetor.spring.analytics2;

import io.selmetor.spring.connection.Preconditions;

/**
 * Logs an exception that ends one of the executor's threads, with the message it was made with.
 */
public final class ThreadDeathHandler implements Thread.UncaughtExceptionHandler {
    public final DualThreadExecutor executor;
    public final String message;

    public ThreadDeathHandler(DualThreadExecutor executor, String message) {
        this.executor = executor;
        Preconditions.checkNotNull(message);
        this.message = message;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        executor.core.getLogger().getErrorLogger().log(this.message, throwable);
    }
}
