/*
 * Adapts NetworkCallback to AppMeasurementImpl: each onResult passes all five arguments unchanged
 * to handleNetworkResult on the target given at construction.
 */
package io.selmetor.spring.analytics2;

import java.util.Map;

public final class LogListenerAdapter implements NetworkCallback {
    public final AppMeasurementImpl target;

    public LogListenerAdapter(AppMeasurementImpl appMeasurementImpl) {
        this.target = appMeasurementImpl;
    }

    @Override
    public final void onResult(String str, int i, Throwable th, byte[] bArr, Map map) {
        this.target.handleNetworkResult(str, i, th, bArr, map);
    }
}
