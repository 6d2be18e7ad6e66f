package io.selmetor.spring.sdk;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * The started SDK as the public tracker API reads the device id from it.
 */
@AnyThread
public interface SdkCore {
    @NonNull
    String getDeviceId();
}
