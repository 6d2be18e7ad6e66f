package io.selmetor.spring.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import io.selmetor.spring.registry.RequestConfig;
import io.selmetor.spring.imageloader.RequestManagerRegistry;

/**
 * Extended callback for preparing request configuration with additional context.
 */
@Deprecated
public interface ExtendedPrepareCallback {

    /**
     * Called when the request configuration is being prepared.
     *
     * @param context the context
     * @param requestManagerRegistry the registry of request managers
     * @param requestConfig the request configuration
     */
    void onPrepareExtended(@NonNull Context context, @NonNull RequestManagerRegistry requestManagerRegistry, @NonNull RequestConfig requestConfig);

}
