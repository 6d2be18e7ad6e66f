// Stands in for AndroidX Collection's androidx.collection.ArraySet (an AAR from Google's Maven
// repository): a set of distinct items.
package androidx.collection;

import java.util.HashSet;

public class ArraySet<E> extends HashSet<E> {
    public ArraySet() {
    }

    public ArraySet(int capacity) {
        super(capacity);
    }
}
