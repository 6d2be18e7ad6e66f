package io.selmetor.spring.async2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor that task results are handed back on: the main thread.
 */
public final class ExecutorHolder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor EXECUTOR = MAIN::post;

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
