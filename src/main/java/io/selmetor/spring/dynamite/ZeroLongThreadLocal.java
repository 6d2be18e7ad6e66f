/*
 * Per-thread value that starts as a boxed Long zero.
 */
package io.selmetor.spring.dynamite;

public final class ZeroLongThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return 0L;
    }
}
