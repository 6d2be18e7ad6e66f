package io.selmetor.spring.datapoint;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.json2.JsonValueOps;
import io.selmetor.spring.json2.JsonValueWrapper;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.ItemInfo;

import java.util.List;

/**
 * Keeps data point values by key and writes them into a request. A key is left out when it is
 * hidden, blocked, or a session key of a request other than Init; with tracking off only the
 * envelope values are written.
 */
@AnyThread
public abstract class DataPointValues implements BaseEditor {
    /** Values written into the data points. */
    @NonNull
    public final JsonObjectOps values = JsonObjectWrapper.empty();
    /** Values written into the messaged data points. */
    @NonNull
    public final JsonObjectOps envelope = JsonObjectWrapper.empty();

    public final synchronized void setValue(@NonNull String key, @Nullable Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, JsonValueWrapper.of(value));
        }
    }

    public final synchronized void setEnvelopeValue(@NonNull String key, @Nullable Object value) {
        if (value == null) {
            envelope.remove(key);
        } else {
            envelope.put(key, JsonValueWrapper.of(value));
        }
    }

    @Override
    public synchronized void retrieveDataPoints(@NonNull Context context, @NonNull ItemInfo item,
                                                boolean isAdvertisingIdCollectionEnabledKeyIncluded,
                                                boolean trackingEnabled, @NonNull List<String> hiddenKeys,
                                                @NonNull List<String> blockedKeys, @NonNull List<String> sessionKeys,
                                                @NonNull List<String> installKeys, @NonNull JsonObjectOps dataPoints,
                                                @NonNull JsonObjectOps messagedDataPoints) {
        for (String key : envelope.keys()) {
            final JsonValueOps value = envelope.optValue(key, true);
            if (value != null && !blockedKeys.contains(key)) {
                messagedDataPoints.put(key, value);
            }
        }
        if (!trackingEnabled) {
            return;
        }
        for (String key : values.keys()) {
            if (hiddenKeys.contains(key) || blockedKeys.contains(key)
                    || (item.getState() != DeeplinkType.Init && sessionKeys.contains(key))) {
                continue;
            }
            final JsonValueOps value = values.optValue(key, true);
            if (value != null) {
                dataPoints.put(key, value);
            }
        }
    }
}
