// Stands in for AndroidX Collection's androidx.collection.ArrayMap (an AAR from Google's Maven
// repository): a plain java.util.Map.
package androidx.collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }
}
