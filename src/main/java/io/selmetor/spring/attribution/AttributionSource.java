package io.selmetor.spring.attribution;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import io.selmetor.spring.install.InstallData;

/**
 * The started SDK as the public tracker API reads the last install attribution from it.
 */
@AnyThread
public interface AttributionSource {
    @NonNull
    InstallData getAttributionResult();
}
