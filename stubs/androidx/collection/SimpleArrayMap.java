// Stands in for AndroidX Collection's androidx.collection.SimpleArrayMap (an AAR from Google's
// Maven repository): a plain key-value map.
package androidx.collection;

import java.util.HashMap;

public class SimpleArrayMap<K, V> {
    private final HashMap<K, V> map = new HashMap<>();

    public V get(Object key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public void clear() {
        map.clear();
    }
}
