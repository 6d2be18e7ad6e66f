package io.selmetor.spring.internal;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A first-in first-out queue that many threads may add to; singleConsumer says whether one thread
 * alone takes from it.
 */
public class ObjectPool<T> {
    public final boolean singleConsumer;
    public final ConcurrentLinkedQueue<T> items = new ConcurrentLinkedQueue<>();

    public ObjectPool(boolean singleConsumer) {
        this.singleConsumer = singleConsumer;
    }

    public boolean addLast(T item) {
        return items.add(item);
    }
}
