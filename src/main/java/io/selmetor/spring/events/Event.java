/*
 * Defines what an event exposes: its name, a JSON rendering, dispatch, and chained setters for a
 * purchase receipt and a custom data map.
 */
package io.selmetor.spring.events;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONObject;

@AnyThread
public interface Event {
	@NonNull
	String getName();

	void dispatch();

	@NonNull
	JSONObject getData();

	@NonNull
	Event setGooglePlayReceipt(@NonNull String purchaseData, @NonNull String signature);

	@NonNull
	Event setCustomDictionary(@NonNull Map<String, Object> data);
}
