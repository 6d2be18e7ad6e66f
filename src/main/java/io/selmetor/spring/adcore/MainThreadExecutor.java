package io.selmetor.spring.adcore;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, as the ads SDK requires for loading.
 */
public final class MainThreadExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        MAIN.post(runnable);
    }
}
