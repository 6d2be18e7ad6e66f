package io.selmetor.spring.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The query info of each ad unit, kept until a loader asks for it.
 */
public class QueryInfoStore<T> {
    public final Map<String, T> items = new ConcurrentHashMap<>();

    public void put(String adUnitId, T info) {
        items.put(adUnitId, info);
    }

    public T get(String adUnitId) {
        return items.remove(adUnitId);
    }
}
