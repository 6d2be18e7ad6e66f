package io.selmetor.spring.callbacks;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.attribution.AttributionSource;
import io.selmetor.spring.sdk.SdkCore;
import io.selmetor.spring.threading.TaskDispatcher;

/**
 * Start and shutdown of the SDK, as the public tracker API drives them.
 */
@AnyThread
public interface TrackerCallback extends SdkCore, AttributionSource {
    void start();

    void shutdown(boolean deleteData);

    @NonNull
    TaskDispatcher getScheduler();
}
