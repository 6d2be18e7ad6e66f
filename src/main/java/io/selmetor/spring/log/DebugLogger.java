package io.selmetor.spring.log;

import io.selmetor.spring.config.DebugFlags;

public final class DebugLogger {

	/**
	 * Any exception thrown by toString reaches the caller.
	 */
	public static final void log(Object obj) {
		// Only the string form is built; it is not written anywhere.
		if (DebugFlags.instance.isEnabled() && obj != null) {
			obj.toString();
		}
	}
}
