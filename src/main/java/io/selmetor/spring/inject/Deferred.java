package io.selmetor.spring.inject;

/**
 * A dependency that may become available later; the handler runs once it is.
 */
public interface Deferred<T> {

    void whenAvailable(Handler<T> handler);

    interface Handler<T> {
        void handle(T value);
    }
}
