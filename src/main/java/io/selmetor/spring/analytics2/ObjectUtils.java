/*
 * Equality test that treats two nulls as equal and never throws on null.
 */
package io.selmetor.spring.analytics2;

public final class ObjectUtils {
    public static boolean equal(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        return obj != null && obj.equals(obj2);
    }
}
