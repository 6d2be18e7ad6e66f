package io.selmetor.spring.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import io.selmetor.spring.registry.RequestManager;

/**
 * Callback for preparing request configuration.
 */
@Deprecated
public interface PrepareCallback {

    /**
     * Called when the request manager is being prepared.
     *
     * @param context the context
     * @param requestManager the request manager to configure
     */
    void onPrepare(@NonNull Context context, @NonNull RequestManager requestManager);

}
