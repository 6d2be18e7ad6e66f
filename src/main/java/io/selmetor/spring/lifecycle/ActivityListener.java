/*
 * Callback contract for app-state events. AppStateMonitor invokes both methods from tasks it posts
 * through its dispatcher's runOnPrimaryThread.
 */
package io.selmetor.spring.lifecycle;

import android.app.Activity;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

@AnyThread
public interface ActivityListener {
    @WorkerThread
    void onActivityResumed(@NonNull Activity activity);

    @WorkerThread
    void onForegroundChanged(boolean foreground);
}
