/*
 * Declares the one call a data point collection answers. Given a context, the request item, flags
 * and key lists, it writes its values into the two JSON objects supplied.
 */
package io.selmetor.spring.datapoint;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.queue.ItemInfo;

import java.util.List;

/**
 * A collection that writes its data points into a request.
 */
@AnyThread
public interface BaseEditor {
    /**
     * Results go into dataPoints and messagedDataPoints, which are written into, not returned.
     */
    void retrieveDataPoints(@NonNull Context context, @NonNull ItemInfo item,
                            boolean isAdvertisingIdCollectionEnabledKeyIncluded, boolean trackingEnabled,
                            @NonNull List<String> hiddenKeys, @NonNull List<String> blockedKeys,
                            @NonNull List<String> sessionKeys, @NonNull List<String> installKeys,
                            @NonNull JsonObjectOps dataPoints, @NonNull JsonObjectOps messagedDataPoints);
}
