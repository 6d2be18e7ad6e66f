/*
 * Four yes/no questions, per key, per install key or per request type, that decide what may be
 * collected.
 */
package io.selmetor.spring.datapoint;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.queue.DeeplinkType;

/**
 * The read side of the data point settings.
 */
@AnyThread
public interface ConfigReader {
    boolean shouldCollect(@NonNull DeeplinkType type, @NonNull String key);

    boolean isKeyAllowed(@NonNull String key);

    boolean isInstallKeyAllowed(@NonNull String key);

    boolean isTypeAllowed(@NonNull DeeplinkType type);
}
