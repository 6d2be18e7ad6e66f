/*
 * Calls FirebaseAnalytics.oQ0 on the stored instance and returns its zzl() result from call, so
 * that lookup runs on whichever thread executes the Callable.
 */
package io.selmetor.spring.analytics;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable<Object> {
	public final FirebaseAnalytics analytics;

	public AppInstanceIdTask(FirebaseAnalytics firebaseAnalytics) {
		this.analytics = firebaseAnalytics;
	}

	@Override // java.util.concurrent.Callable
	@Nullable
	public final Object call() throws Exception {
		return FirebaseAnalytics.oQ0(this.analytics).zzl();
	}
}
