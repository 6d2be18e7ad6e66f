package io.selmetor.spring.result;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.json2.JsonObjectOps;

/**
 * Builds deeplink results.
 */
@AnyThread
public final class ResultFactory {

    /**
     * @return a result going to the deeplink's "destination", or to the path when it has none.
     */
    @NonNull
    public static JobResult build(@NonNull JsonObjectOps deeplink, @NonNull String path) {
        final String destination = deeplink.getString("destination", "");
        return new JobResult(destination == null || destination.isEmpty() ? path : destination, deeplink);
    }
}
