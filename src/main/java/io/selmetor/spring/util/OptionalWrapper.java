package io.selmetor.spring.util;

import java.util.function.Function;

/** A value that may be null; mapping a null value gives null again. */
public final class OptionalWrapper<T> {
    public final T value;

    private OptionalWrapper(T value) {
        this.value = value;
    }

    public static <T> OptionalWrapper<T> of(T value) {
        return new OptionalWrapper<>(value);
    }

    public <R> OptionalWrapper<R> map(Function<? super T, ? extends R> mapper) {
        return new OptionalWrapper<>(value == null ? null : mapper.apply(value));
    }

    public T get() {
        return value;
    }
}
