/*
 * Contract for querying foreground state, subscribing and unsubscribing ActivityListener objects,
 * and tearing the monitor down with shutdown.
 */
package io.selmetor.spring.lifecycle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public interface AppStateRegistry {
    boolean isInForeground();

    void registerListener(@NonNull ActivityListener activityListener);

    void shutdown();

    void unregisterListener(@NonNull ActivityListener activityListener);
}
