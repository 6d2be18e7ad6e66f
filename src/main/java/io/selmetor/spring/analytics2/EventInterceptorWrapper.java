/*
 * Adapts the zzci interceptor to EventListener2 by forwarding each onEvent's origin, name, bundle
 * and timestamp unchanged to zze.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventInterceptorWrapper
        implements EventListener2 {
    public final zzci interceptor;
    public final AppMeasurementDynamiteService service;

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        try {
            this.interceptor.zze(origin, name, bundle, timestamp);
        } catch (RemoteException remoteException) {
            // The RemoteException is swallowed so dispatch continues. It is logged as a warning
            // only when service.Oo0 holds a core; otherwise it is dropped.
            AnalyticsCore analyticsCore = this.service.Oo0;
            if (analyticsCore != null) {
                analyticsCore.getLogger().getWarnLogger().log("Event interceptor threw exception", remoteException);
            }
        }
    }

    public EventInterceptorWrapper(AppMeasurementDynamiteService service, zzci interceptor) {
        this.service = service;
        this.interceptor = interceptor;
    }
}
