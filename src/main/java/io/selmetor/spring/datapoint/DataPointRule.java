/*
 * Describes one data point's rule: its key and location, its enabled, required and session-scoped
 * flags, and the DeeplinkType states it applies to.
 */
package io.selmetor.spring.datapoint;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.queue.DeeplinkType;

@AnyThread
public interface DataPointRule
{
    boolean isEnabled();
    boolean isRequired();
    @NonNull String getKey();
    @NonNull DataPointLocation getLocation();
    boolean isSessionScoped();
    boolean appliesTo(@NonNull DeeplinkType state);
}
