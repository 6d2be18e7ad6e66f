/*
 * Wraps one JSONObject and offers typed reads, writes, merging and comparison on it, with every
 * interface method synchronized on the wrapper. Reads go through getValue, which looks the key up
 * and passes a found value through ValueConverters.unwrapJson; the typed opt methods then hand
 * that result to a ValueConverters conversion along with the caller's fallback. Writes go through
 * putValue, which stores ValueConverters.unwrap of the value and turns any exception into false.
 * putAll, difference and equals walk another object's keys and reuse these same helpers to read
 * and compare its entries.
 */
package io.selmetor.spring.json2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.util.ValueConverters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Wrapper for `JSONObject` class. This class is thread-safe.
 */
@AnyThread
public final class JsonObjectWrapper implements JsonObjectOps {

    /** The `JSONObject` instance. */
    @NonNull
    public final JSONObject json;

    /** Create a new `JSONObject` wrapper.
     *
     * @param json Obtain a wrapper for this json object. */
    public JsonObjectWrapper(@NonNull JSONObject json) {
        super();

        // The given JSONObject is kept as is, not copied, so changes made through the caller's
        // reference or through getJsonObject show up in this wrapper and the other way round.
        this.json = json;
    }

    /**
     * Obtain a `JsonObjectOps` wrapper for a `JSONObject`.
     *
     * @param obj JSON object instance.
     * @return JsonObjectOps instance.
     */
    @NonNull
    public static JsonObjectOps of(@NonNull JSONObject obj) {
        return new JsonObjectWrapper(obj);
    }

    /**
     * Parse a JSON string into `JsonObjectOps` instance.
     *
     * @param json JSON string.
     * @return JsonObjectOps instance.
     */
    @NonNull
    public static JsonObjectOps parse(@NonNull String json) {
        // Passing true means a malformed string yields an empty object, which is why this overload
        // can promise a non-null result.
        return parse(json, true);
    }

    /**
     * Parse a JSON string into `JsonObjectOps` instance.
     *
     * @param json JSON string.
     * @param fallbackEmpty If `true`, an empty `JsonObjectOps` is returned instead of null if
     * parsing fails.
     * @return Parsed JsonObjectOps instance.
     */
    @Nullable
    public static JsonObjectOps parse(@NonNull String json, boolean fallbackEmpty) {
        // Any exception from the JSONObject constructor, such as one for malformed text, is
        // swallowed here and handled by the fallback below.
        try {
            return new JsonObjectWrapper(new JSONObject(json));
        } catch (Exception e) {
        }

        // Check for empty object fallback.
        return fallbackEmpty ? new JsonObjectWrapper(new JSONObject()) : null;
    }

    /**
     * Create an empty JSON object.
     *
     * @return Empty JsonObjectOps instance.
     */
    @NonNull
    public static JsonObjectOps empty() {
        return new JsonObjectWrapper(new JSONObject());
    }

    // =================================================================================================================
    // JsonObjectOps interface implementation.
    // =================================================================================================================

    /** {@inheritDoc} */
    @Override
    public synchronized int length() {
        return json.length();
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized String toJsonString() {
        try {
            // Indents nested levels by two spaces; if serialization throws, the empty-object text
            // is returned instead.
            return json.toString(2);
        } catch (Exception e) {
            return "{}";
        }
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void putAll(@NonNull JsonObjectOps obj) {
        // The other object's JSONObject is read through a fresh wrapper so getValue can be reused;
        // that wrapper has its own monitor, so only this object's monitor is held during the
        // merge.
        JsonObjectWrapper jo2 = new JsonObjectWrapper(obj.getJsonObject());
        Iterator<String> iter = jo2.json.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object val = jo2.getValue(key);
            // Keys whose value reads back as null are skipped and leave any existing entry here
            // untouched; the result of putValue is ignored, so an entry that fails to store is
            // passed over and the loop goes on.
            if (val == null)
                continue;
            putValue(key, val);
        }
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized String getString(@NonNull String key, @Nullable String def) {
        return ValueConverters.asStringOrDefault(getValue(key), def);
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized Integer optInteger(@NonNull String key, @Nullable Integer def) {
        return ValueConverters.asIntegerOrDefault(getValue(key), def);
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized Double optDouble(@NonNull String key, @Nullable Double def) {
        return ValueConverters.asDoubleOrDefault(getValue(key), def);
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized Boolean optBoolean(@NonNull String key, @Nullable Boolean def) {
        return ValueConverters.asBooleanOrDefault(getValue(key), def);
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized Long optLong(@NonNull String key, @Nullable Long def) {
        return ValueConverters.asLongOrDefault(getValue(key), def);
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized JsonObjectOps optJsonObject(@NonNull String key, boolean fallbackEmpty) {
        return ValueConverters.asObjectOrEmpty(getValue(key), fallbackEmpty);
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized JsonArrayOps optJsonArray(@NonNull String key, boolean fallbackEmpty) {
        return ValueConverters.asArrayOrEmpty(getValue(key), fallbackEmpty);
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized JsonValueOps optValue(@NonNull String key, boolean orNull) {
        Object obj = getValue(key);
        // For a missing key this gives null when orNull is false; when it is true,
        // JsonValueWrapper.of turns null into the NULL marker, so the caller gets a JSON null
        // value instead.
        return obj == null && !orNull ? null : JsonValueWrapper.of(obj);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean has(@NonNull String key) {
        return json.has(key);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean remove(@NonNull String key) {
        // Returns true only when the key was present, since JSONObject.remove returns the old
        // mapping or null.
        return json.remove(key) != null;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void clear() {
        // Removes keys in place through the key iterator, so the same JSONObject, still shared
        // with anyone holding it, ends up empty.
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            iter.next();
            iter.remove();
        }
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized List<String> keys() {
        // Keys are copied into a new list, so later puts or removes do not change a list already
        // returned.
        List<String> keys = new ArrayList<>();
        Iterator<String> iter = json.keys();
        while (iter.hasNext())
            keys.add(iter.next());
        return keys;
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized JsonObjectOps difference(@NonNull JsonObjectOps thatOps) {
        // The result holds only entries of the other object whose value here compares unequal; for
        // example, if that object has b: 3 and this one b: 2, b: 3 is copied, while keys that only
        // this object has never appear.
        JsonObjectWrapper diff = new JsonObjectWrapper(new JSONObject());
        JsonObjectWrapper wrapper = new JsonObjectWrapper(thatOps.getJsonObject());
        Iterator<String> iter = wrapper.json.keys();

        while (iter.hasNext()) {
            String key = iter.next();
            Object val = wrapper.getValue(key);
            if (val == null)
                continue;
            if (!equalsValue(key, val))
                diff.putValue(key, val);
        }

        return diff;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean equalsValue(@NonNull String key, @NonNull Object value) {
        // When the caller passes a JsonValueOps, this object's value is wrapped the same way so
        // both sides are compared as wrappers; otherwise the raw values are compared, and a
        // missing key reads as null.
        return ValueConverters.valuesEqual(value, value instanceof JsonValueOps
          ? JsonValueWrapper.of(getValue(key)) : getValue(key));
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean put(@NonNull String key, @NonNull JsonArrayOps value) {
        return putValue(key, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean put(@NonNull String key, @NonNull JsonObjectOps value) {
        return putValue(key, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean put(@NonNull String key, @NonNull JsonValueOps value) {
        // Stores the raw value held inside the wrapper, not the wrapper itself.
        return putValue(key, value.getValue());
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean put(@NonNull String key, @NonNull String value) {
        return putValue(key, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean put(@NonNull String key, long value) {
        return putValue(key, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean put(@NonNull String key, double value) {
        return putValue(key, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean put(@NonNull String key, int value) {
        return putValue(key, value);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean put(@NonNull String key, boolean value) {
        return putValue(key, value);
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized JSONObject getJsonObject() {
        return json;
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized JsonObjectOps copy() {
        // Round-trips through the compact JSON text, so the copy shares no nested JSONObject or
        // JSONArray with this one; if reparsing fails, the empty-object fallback of parse is
        // returned.
        return JsonObjectWrapper.parse(json.toString());
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized JsonValueOps toJsonValue() {
        return JsonValueWrapper.of(this);
    }

    // =================================================================================================================
    // Object methods.
    // =================================================================================================================

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized String toString() {
        String str = json.toString();
        return str == null ? "{}" : str;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized int hashCode() {
        // The hash is taken from the key set only, so it does not depend on insertion order.
        int hash = 0;
        // Integer addition wraps on overflow, but the sum still comes out the same whatever order
        // the keys arrive in.
        Iterator<String> iter = json.keys();
        while (iter.hasNext())
            hash += iter.next().hashCode();
        return hash;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JsonObjectWrapper that = ((JsonObjectWrapper) o);

        List<String> keys;
        List<Object> vals = new ArrayList<>();
        // Own keys and values are snapshotted under this monitor, which is released before
        // that.length and that.equalsValue take the other object's monitor, so two objects
        // comparing each other at once never wait on each other's locks.
        synchronized (this) {
            keys = keys();
            for (String key : keys)
                vals.add(getValue(key));
        }

        // Objects with different key counts are unequal; for example, an object with only a
        // against one with a and b stops here with false.
        if (keys.size() != that.length())
            return false;
        if (keys.isEmpty())
            return true;

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object val = vals.get(i);
            // A key whose own value reads back as null makes the objects unequal.
            if (val == null)
                return false;
            if (!that.equalsValue(key, val))
                return false;
        }
        return true;
    }

    // =================================================================================================================
    // Helpers.
    // =================================================================================================================

    /** Read the raw value under the key, converted from its JSON form; `null` if absent. */
    @Nullable
    public final Object getValue(@NonNull String key) {
        // Not synchronized itself; the synchronized methods call it while holding this monitor,
        // and opt returns null for a key that is absent.
        Object value = json.opt(key);
        if (value == null)
            return null;

        return ValueConverters.unwrapJson(value);
    }

    /** Store the value under the key in its JSON form; `false` if storing fails. */
    public final boolean putValue(@NonNull String key, @NonNull Object value) {
        try {
            // Any exception from ValueConverters.unwrap or JSONObject.put is turned into a false
            // result rather than thrown to the caller.
            json.put(key, ValueConverters.unwrap(value));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
