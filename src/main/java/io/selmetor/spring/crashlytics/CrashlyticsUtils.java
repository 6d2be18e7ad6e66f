/*
 * Static helpers that reach into the shared instance's controller to set a fixed internal build-id
 * key or record a fatal exception. Each call goes through getInstance, which throws when the
 * component is absent; a null throwable is only logged.
 */
package io.selmetor.spring.crashlytics;

import android.annotation.SuppressLint;

import io.selmetor.spring.logging.LoggerFactory;

public final class CrashlyticsUtils {
	@SuppressLint("VisibleForTests")
	public static void setBuildId(String buildId) {
		CrashlyticsCore.getInstance().controller.setInternalKey("com.crashlytics.flutter.build-id.0", buildId);
	}

	@SuppressLint("VisibleForTests")
	public static void recordFatalException(Throwable throwable) {
		if (throwable == null) {
			LoggerFactory.getLogger(CrashlyticsUtils.class).warn("A null value was passed to recordFatalException. Ignoring.");
			return;
		}
		final CrashlyticsCore core = CrashlyticsCore.getInstance();
		core.controller.recordFatalException(throwable);
	}

}
