package io.selmetor.spring.features;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

/**
 * Switches the SDK's activity on and off.
 */
@AnyThread
public interface FeatureListener {
    @WorkerThread
    void setEnabled(boolean enabled);
}
