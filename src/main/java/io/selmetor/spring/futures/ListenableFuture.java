package io.selmetor.spring.futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future that runs listeners on a given executor once it completes.
 */
public interface ListenableFuture<T> extends Future<T> {
    void addListener(Runnable listener, Executor executor);
}
