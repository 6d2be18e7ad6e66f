// Stands in for AndroidX Collection's androidx.collection.LruCache (an AAR from Google's Maven
// repository): the platform's android.util.LruCache under the AndroidX name.
package androidx.collection;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
