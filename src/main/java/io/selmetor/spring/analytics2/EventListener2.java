/*
 * Listener of the same shape: two strings, a Bundle and a timestamp, worker-thread annotated.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

import androidx.annotation.WorkerThread;

public interface EventListener2 {
    @WorkerThread
    void onEvent(String str, String str2, Bundle bundle, long timestamp);
}
