/*
 * Tells whether the calling thread is the main thread by comparing its Looper with the main
 * Looper; a thread without a Looper gets false. The constructor keeps nothing.
 */
package io.selmetor.spring.analytics2;

import android.content.Context;
import android.os.Looper;

public final class MainThreadChecker {
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public MainThreadChecker(Context context) {
    }
}
