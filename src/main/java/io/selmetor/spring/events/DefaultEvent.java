/*
 * Holds one analytics event: a name fixed at construction plus a custom-data map and a receipt
 * map. Callers fill the maps through chained setters, and getData renders them into a new JSON
 * object. setCustomDictionary, setGooglePlayReceipt and getData synchronize on the instance, and
 * dispatch hands the event itself to the shared Events instance. Rejected input is only logged,
 * and earlier data stays in place.
 */
package io.selmetor.spring.events;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.tracker.events.Events;

import io.selmetor.spring.logging.Logger2;
import io.selmetor.spring.diagnostics.DiagnosticLogger;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.util.StringUtils;
import io.selmetor.spring.util.ValueConverters;

import java.util.Map;

import org.json.JSONObject;

@AnyThread
public final class DefaultEvent implements Event {
	@NonNull public static final Logger2 logger = DiagnosticLogger.getLogger().createLogger("Events", "Event");
	@NonNull public final JsonObjectOps customData = JsonObjectWrapper.empty();
	@NonNull public final JsonObjectOps receiptData = JsonObjectWrapper.empty();
	@NonNull public final String eventName;

	public DefaultEvent(@NonNull String eventName) {
		this.eventName = eventName;
	}

	@NonNull
	public static Event create(@NonNull String eventName) {
		// The name goes through ValueConverters.asStringOrDefault with an empty-string fallback,
		// so the stored name is whatever that helper yields rather than the raw argument.
		return new DefaultEvent(ValueConverters.asStringOrDefault(eventName, ""));
	}

	@Override
	@NonNull
	public String getName() { return this.eventName; }

	@NonNull
	@Override
	public synchronized Event setCustomDictionary(@NonNull Map<String, Object> dictionary) {
		// The map is first converted with ValueConverters.asObjectOrEmpty; a result with no
		// entries lands in the warning branch of mergeCustomDictionary.
		this.mergeCustomDictionary(ValueConverters.asObjectOrEmpty(dictionary, true));
		return this;
	}

	@NonNull
	public final Event mergeCustomDictionary(@NonNull JsonObjectOps object) {
		// Null or zero-length input is logged and ignored, and customData keeps whatever it
		// already held.
		if (object == null || object.length() == 0) {
			logger.warn("mergeCustomDictionary failed, invalid input");
			return this;
		}

		this.customData.putAll(object);
		return this;
	}

	@Override
	public void dispatch() {
		Events.getInstance().Q00(this);
	}

	@NonNull
	@Override
	public synchronized JSONObject getData() {
		JsonObjectOps out = JsonObjectWrapper.empty();

		// event_name is always present, while event_data and receipt appear only when non-empty.
		// For example, a named event with only a receipt yields just the keys event_name and
		// receipt.
		out.put("event_name", this.eventName);
		if (this.customData.length() > 0) {
			out.put("event_data", this.customData.copy());
		}

		if (this.receiptData.length() > 0) {
			out.put("receipt", this.receiptData.copy());
		}

		return out.getJsonObject();
	}

	@NonNull
	@Override
	public synchronized Event setGooglePlayReceipt(@NonNull String purchaseData, @NonNull String dataSignature) {

		// Both strings must be non-blank; otherwise nothing is stored and any earlier receipt
		// stays.
		if (StringUtils.isNullOrBlank(purchaseData) || StringUtils.isNullOrBlank(dataSignature)) {
			logger.warn("setGooglePlayReceipt failed, invalid input");
			return this;
		}

		receiptData.put("purchaseData", purchaseData);
		receiptData.put("dataSignature", dataSignature);
		return this;
	}
}
