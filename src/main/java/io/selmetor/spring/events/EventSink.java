/*
 * Declares ways to submit events: a built Event, a bare name, a name with a data map, or a named
 * custom string.
 */
package io.selmetor.spring.events;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Map;

@AnyThread
public interface EventSink {
	void sendEvent(@NonNull Event event);
	void sendEventWithData(@NonNull String name, @NonNull Map<String, Object> data);
	void send(@NonNull String name);
	void addCustomString(@NonNull String name, @NonNull String value);
}
