/*
 * Supplies a do-nothing onPrepareExtended, so subclasses such as AbstractPrepareCallback satisfy
 * ExtendedPrepareCallback and override the method only when they need the registry and request
 * configuration.
 */
package io.selmetor.spring.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import io.selmetor.spring.registry.RequestConfig;
import io.selmetor.spring.imageloader.RequestManagerRegistry;

/**
 * Base implementation of {@link ExtendedPrepareCallback} with no-op preparation.
 */
public abstract class BaseExtendedPrepareCallback implements ExtendedPrepareCallback {
    @Override
    public void onPrepareExtended(@NonNull Context context, @NonNull RequestManagerRegistry requestManagerRegistry, @NonNull RequestConfig requestConfig) {
        //noop
    }
}
