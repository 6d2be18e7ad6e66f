package io.selmetor.spring.deeplink;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.result.JobResult;

/**
 * Receives the result of processing a deeplink.
 */
@AnyThread
public interface ResultCallback {
    void onResult(@NonNull JobResult result);
}
