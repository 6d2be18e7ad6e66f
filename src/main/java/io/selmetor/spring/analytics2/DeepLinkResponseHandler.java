/*
 * `NetworkCallback` that forwards every result unchanged to the core's `onDeferredLinkResponse`;
 * its only state is the core it was built with.
 */
package io.selmetor.spring.analytics2;

import java.util.Map;

/**
 * Hands the deferred deep link response to the core.
 */
public final class DeepLinkResponseHandler implements NetworkCallback {
    public final AnalyticsCore core;

    public DeepLinkResponseHandler(AnalyticsCore core) {
        this.core = core;
    }

    @Override
    public final void onResult(String appId, int status, Throwable error, byte[] body, Map headers) {
        this.core.onDeferredLinkResponse(appId, status, error, body, headers);
    }
}
