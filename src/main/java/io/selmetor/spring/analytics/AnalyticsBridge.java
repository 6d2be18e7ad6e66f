package io.selmetor.spring.analytics;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzef;

import io.selmetor.spring.analytics2.AppMeasurementProxy;
import io.selmetor.spring.analytics2.EventCallback;
import io.selmetor.spring.events.EventConnector;

import java.util.List;
import java.util.Map;

/**
 * Adapts a zzef to AppMeasurementProxy, and is the analytics connector crash reporting uses
 * (EventConnector). Every method but register forwards its arguments unchanged to one
 * delegate method and returns its result as is, with no null checks, caching or conversion.
 */
public final class AnalyticsBridge implements AppMeasurementProxy, EventConnector {
	/**
	 * Set once in the constructor. If it is null, every call throws NullPointerException.
	 */
	public final zzef delegate;

	public AnalyticsBridge(zzef delegate) {
		this.delegate = delegate;
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	public final int getMaxUserProperties(String str) {
		return this.delegate.zza(str);
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	public final long getCurrentTimeMillis() {
		return this.delegate.zzb();
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	@Nullable
	public final String getAppInstanceId() {
		return this.delegate.zzm();
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	@Nullable
	public final String getGmpAppId() {
		return this.delegate.zzn();
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	@Nullable
	public final String getCurrentScreenName() {
		return this.delegate.zzo();
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	@Nullable
	public final String getCurrentScreenClass() {
		return this.delegate.zzp();
	}

	/**
	 * Both filters may be null and reach zzq as given. The raw List and Map return types carry no
	 * element type.
	 */
	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	public final List getConditionalUserProperties(@Nullable String str, @Nullable String str2) {
		return this.delegate.zzq(str, str2);
	}

	/**
	 * The flag z10 is forwarded as is.
	 */
	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	public final Map getUserProperties(@Nullable String str, @Nullable String str2, boolean z10) {
		return this.delegate.zzr(str, str2, z10);
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	public final void clearConditionalUserProperty(String str) {
		this.delegate.zzv(str);
	}

	/**
	 * The listener is sent each event the measurement logs, as a message with the event's name and
	 * params (message 1); the params carry the event's origin under "_o".
	 */
	@Override // io.selmetor.spring.events.EventConnector
	public final void register(String origin, final EventConnector.Listener listener) {
		this.delegate.addEventListener(new EventCallback() {
			@Override
			public void onEventReceived(String eventOrigin, String name, Bundle params, long timestamp) {
				Bundle extras = new Bundle();
				extras.putString("name", name);
				extras.putBundle("params", params);
				listener.onMessage(1, extras);
			}
		});
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy, io.selmetor.spring.events.EventConnector
	public final void logEvent(String str, @Nullable String str2, @Nullable Bundle bundle) {
		this.delegate.zzw(str, str2, bundle);
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	public final void setDefaultEventParameters(Bundle bundle) {
		this.delegate.zzE(bundle);
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	public final void setMinimumSessionDuration(String str) {
		this.delegate.zzx(str);
	}

	@Override // io.selmetor.spring.analytics2.AppMeasurementProxy
	public final void setUserProperty(String str, String str2, Bundle bundle) {
		this.delegate.zzz(str, str2, bundle);
	}
}
