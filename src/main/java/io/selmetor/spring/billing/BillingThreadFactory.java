/*
 * Creates threads through the platform default factory and renames each one
 * "PlayBillingLibrary-N", with N counting up from 1.
 */
package io.selmetor.spring.billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    public final AtomicInteger threadCounter;

    /**
     * The BillingController argument is neither stored nor used.
     */
    public BillingThreadFactory(BillingController p) {
        this.defaultFactory = Executors.defaultThreadFactory();
        threadCounter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = defaultFactory.newThread(runnable);
        // getAndIncrement is atomic, so concurrent calls get distinct numbers: the first thread is
        // "-1", the second "-2".
        thread.setName("PlayBillingLibrary-" + threadCounter.getAndIncrement());
        return thread;
    }
}
