package io.selmetor.spring.futures;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future completed by hand, with a value or a failure; Guava's AbstractFuture keeps its state
 * and runs its listeners.
 */
public final class SettableFuture<T> extends AbstractFuture<T> implements ListenableFuture<T> {

    public static <T> SettableFuture<T> create() {
        return new SettableFuture<>();
    }

    @Override
    public boolean set(T value) {
        return super.set(value);
    }

    public boolean fail(Throwable failure) {
        return setException(failure);
    }
}
