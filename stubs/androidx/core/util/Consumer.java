/*
 * Stand-in for androidx.core's Consumer (androidx.core is an AAR that Maven can't put on a class
 * path).
 */
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
