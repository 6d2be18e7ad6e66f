/*
 * Adds to ConfigReader's checks a settings collection and a narrower retrieveDataPoints that takes
 * no key lists or tracking flag.
 */
package io.selmetor.spring.datapoint;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.queue.ItemInfo;

/**
 * Data point settings a request is filled from.
 */
@AnyThread
public interface BaseSettings extends ConfigReader {
    /**
     * The collection whose setters hold the values this settings object fills requests from.
     */
    @NonNull
    ConfigurableDataPointCollection getSettings();

    void retrieveDataPoints(@NonNull Context context, @NonNull ItemInfo item,
                            boolean isAdvertisingIdCollectionEnabledKeyIncluded,
                            @NonNull JsonObjectOps dataPoints, @NonNull JsonObjectOps messagedDataPoints);
}
