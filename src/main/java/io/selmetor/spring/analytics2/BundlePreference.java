/*
 * Keeps one Bundle under a preference key, turning it into a JSON string on write and back into
 * typed values on read. get decodes the stored string once and keeps the result in value. set
 * writes through to the preferences and replaces that cache, and both methods are marked for the
 * worker thread. encode and decode share the one-letter type tags s, l and d.
 */
package io.selmetor.spring.analytics2;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.WorkerThread;

import io.selmetor.spring.connection.Preconditions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bundle of string, long and double values kept in the measurement preferences as a JSON array
 * of {n, v, t} entries. Values of other types are not kept. Read once, then served from the cache.
 */
public final class BundlePreference {
    public final AnalyticsPreferences preferences;
    public final String key;
    public final Bundle defaultValue;
    /**
     * Null until the first get or set; after that every get returns this same object without
     * reading the preferences again.
     */
    public Bundle value;

    public BundlePreference(AnalyticsPreferences preferences, String key, Bundle defaultValue) {
        this.preferences = preferences;
        Preconditions.checkNonEmptyString(key);
        this.key = key;
        // A null default becomes an empty bundle, so get never returns null.
        this.defaultValue = defaultValue == null ? new Bundle() : defaultValue;
    }

    @WorkerThread
    public final Bundle get() {
        if (this.value == null) {
            String stored = this.preferences.getPreferences().getString(this.key, null);
            this.value = stored == null ? this.defaultValue : decode(stored);
        }
        return this.value;
    }

    /** A null bundle removes the stored value. */
    @WorkerThread
    public final void set(Bundle bundle) {
        // The caller's bundle is copied so that later changes to it do not touch the cache; a null
        // bundle and an empty one both remove the key.
        Bundle copy = bundle == null ? new Bundle() : new Bundle(bundle);
        SharedPreferences.Editor edit = this.preferences.getPreferences().edit();
        if (copy.size() == 0) {
            edit.remove(this.key);
        } else {
            edit.putString(this.key, encode(copy));
        }
        edit.apply();
        // The cache holds the copy itself, not a decoded form, so a value that encode skipped is
        // still returned by get on this object.
        this.value = copy;
    }

    public final String encode(Bundle bundle) {
        JSONArray array = new JSONArray();
        for (String name : bundle.keySet()) {
            Object item = bundle.get(name);
            // Only String, Long and Double values get a tag; an Integer or a Boolean, for example,
            // gets none and is logged and left out.
            String type = item instanceof String ? "s" : item instanceof Long ? "l" : item instanceof Double ? "d" : null;
            if (type == null) {
                this.preferences.analytics.getLogger().getErrorLogger().log("Cannot serialize bundle value to SharedPreferences. Type", item == null ? null : item.getClass());
                continue;
            }
            try {
                JSONObject entry = new JSONObject();
                entry.put("n", name);
                // Values are stored as text, e.g. the long 42 under the key count becomes
                // {"n":"count","v":"42","t":"l"}.
                entry.put("v", String.valueOf(item));
                entry.put("t", type);
                array.put(entry);
            } catch (JSONException e) {
                this.preferences.analytics.getLogger().getErrorLogger().log("Cannot serialize bundle value to SharedPreferences", e);
            }
        }
        return array.toString();
    }

    public final Bundle decode(String stored) {
        Bundle bundle = new Bundle();
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                String name = entry.getString("n");
                String type = entry.getString("t");
                String text = entry.getString("v");
                if ("s".equals(type)) {
                    bundle.putString(name, text);
                } else if ("l".equals(type)) {
                    bundle.putLong(name, Long.parseLong(text));
                } else if ("d".equals(type)) {
                    bundle.putDouble(name, Double.parseDouble(text));
                } else {
                    this.preferences.analytics.getLogger().getErrorLogger().log("Unrecognized persisted bundle type. Type", type);
                }
            }
        } catch (JSONException | NumberFormatException e) {
            // A bad entry or an unparsable number ends the loop, and the entries decoded before it
            // are still returned, and then cached by get.
            this.preferences.analytics.getLogger().getErrorLogger().log("Error loading bundle from SharedPreferences. Values will be lost");
        }
        return bundle;
    }
}
