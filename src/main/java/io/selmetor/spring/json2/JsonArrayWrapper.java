package io.selmetor.spring.json2;

import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.util.ValueConverters;

import org.json.JSONArray;

/**
 * A thread-safe wrapper for `JSONArray`, done with synchronized methods. Below API 19, `remove`
 * replaces the `array` field, so a `JSONArray` taken earlier from `getJsonArray` no longer
 * reflects later changes.
 */
@AnyThread
public final class JsonArrayWrapper implements JsonArrayOps {

    /** The `JSONArray` instance that houses the data. */
    @NonNull
    public JSONArray array;

    /** Create a new `JsonArrayOps` instance that wraps a `JSONArray`.
     *
     * @param array The `JSONArray` instance to wrap.
     */
    public JsonArrayWrapper(@NonNull JSONArray array) {
        super();
        this.array = array;
    }

    /**
     * Wrap a `JSONArray` in a `JsonArrayOps` instance.
     *
     * @param array The `JSONArray` instance to wrap.
     */
    @NonNull
    public static JsonArrayOps of(@NonNull JSONArray array) {
        return new JsonArrayWrapper(array);
    }

    /**
     * Parse a JSON string into a `JsonArrayOps` instance.
     *
     * @param json The JSON string to parse.
     * @param fallbackNull If `true`, an empty array is returned instead of null if parsing fails
     * @return Parsed array; if the string is invalid, an empty array or null.
     */
    @Nullable
    public static JsonArrayOps parse(@NonNull String json, boolean fallbackNull) {
        try {
            // Any parse failure, including a string that holds an object, yields an empty array
            // when `fallbackNull` is `true`, and `null` otherwise.
            return new JsonArrayWrapper(new JSONArray(json));
        } catch (Exception e) {
        }

        return fallbackNull ? new JsonArrayWrapper(new JSONArray()) : null;
    }

    /**
     * Create an empty `JsonArrayOps` instance.
     */
    @NonNull
    public static JsonArrayOps empty() {
        return new JsonArrayWrapper(new JSONArray());
    }

    // =================================================================================================================
    // JsonArrayOps interface implementation.
    // =================================================================================================================

    /** {@inheritDoc} */
    @Override
    public synchronized int length() {
        return array.length();
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized JSONArray getJsonArray() {
        return array;
    }

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized String toJsonString() {
        try {
            // Pretty-printed with an indent of two spaces; if serializing throws, `[]` is returned
            // instead.
            return array.toString(2);
        } catch (Exception e) {
            return "[]";
        }
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean add(@NonNull JsonObjectOps val, boolean allowDuplicate) {
        return addValue(val, allowDuplicate);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean add(@NonNull String val, boolean allowDuplicate) {
        return addValue(val, allowDuplicate);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean remove(int pos) {
        // A position at or past the end returns `false` and changes nothing.
        if (array.length() <= pos)
            return false;

        if (Build.VERSION.SDK_INT >= 19) {
            // `JSONArray.remove()` is available from API 19 on.
            this.array.remove(pos);
        } else {
            // The array is rebuilt without `pos`, and the later items shift down: [a,b,c] with pos
            // 1 becomes [a,c].
            JSONArray array = new JSONArray();

            // Copy items to new array.
            for (int i = 0; i < this.array.length(); i++) {
                if (i == pos)
                    continue;
                array.put(this.array.opt(i));
            }

            // Replace the old array with the new array.
            this.array = array;
        }

        return true;
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized String optString(int pos, @Nullable String def) {
        return ValueConverters.asStringOrDefault(getValue(pos), def);
    }

    /** {@inheritDoc} */
    @Nullable
    @Override
    public synchronized Double optDouble(int pos, @Nullable Double def) {
        return ValueConverters.asDoubleOrDefault(getValue(pos), def);
    }

    /** {@inheritDoc} */
    @Override
    @Nullable
    public synchronized JsonObjectOps getJsonObject(int pos, boolean fallbackNull) {
        return ValueConverters.asObjectOrEmpty(getValue(pos), fallbackNull);
    }

    /** {@inheritDoc} */
    @Override
    public synchronized boolean contains(@NonNull Object value) {
        // A linear scan, so every add that checks for duplicates costs time proportional to the
        // length.
        for (int i = 0; i < length(); i++) {
            Object curVal = getValue(i);

            // A `JsonValueOps` argument is compared against wrapped items, in the same way as
            // `equalsValue`.
            if (value instanceof JsonValueOps)
                curVal = JsonValueWrapper.of(curVal);

            if (ValueConverters.valuesEqual(value, curVal))
                return true;
        }
        return false;
    }

    // =================================================================================================================
    // Object interface implementation.
    // =================================================================================================================

    /** {@inheritDoc} */
    @NonNull
    @Override
    public synchronized String toString() {
        String str = array.toString();
        return str == null ? "[]" : str;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized int hashCode() {
        // The hash is taken from the length only: equal arrays may hold objects whose keys were
        // inserted in another order, so their serialized strings differ.
        return length();
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JsonArrayWrapper that = ((JsonArrayWrapper) o);

        // Own items are copied under this monitor first, so the two monitors are never held at once.
        Object[] vals;
        synchronized (this) {
            vals = new Object[length()];
            for (int i = 0; i < vals.length; i++)
                vals[i] = getValue(i);
        }

        // The comparison is by position, so order matters: [1,2] and [2,1] are unequal even though
        // they hold the same items.
        if (vals.length != that.length())
            return false;
        if (vals.length == 0)
            return true;

        for (int i = 0; i < vals.length; i++) {
            Object val = vals[i];
            if (val == null)
                return false;
            if (!that.matchesAt(val, i))
                return false;
        }

        return true;
    }

    // =================================================================================================================
    // Helpers.
    // =================================================================================================================

    /** Read the raw value at the position, converted from its JSON form; `null` if absent. */
    @Nullable
    public final Object getValue(int pos) {
        // `opt` gives `null` for a position out of range; a stored JSON null is non-null and goes
        // on to the converter.
        Object opt = array.opt(pos);
        if (opt == null)
            return null;
        return ValueConverters.unwrapJson(opt);
    }

    /** Append the value unless it is already present and duplicates are not allowed. */
    public final boolean addValue(@NonNull Object val, boolean allowDuplicate) {
        // A value that is already present is not appended when duplicates are off, and `false` is
        // returned; the value is converted to its JSON form before `put`.
        if (allowDuplicate || !this.contains(val)) {
            array.put(ValueConverters.unwrap(val));
            return true;
        }
        return false;
    }

    /** Check if the value at the position equals the given value. */
    public synchronized boolean matchesAt(@NonNull Object other, int pos) {
        Object thisVal = getValue(pos);
        // A `JsonValueOps` argument is compared against the wrapped item, so that a wrapper is
        // never compared with a raw value.
        return ValueConverters.valuesEqual(other, other instanceof JsonValueOps
          ? JsonValueWrapper.of(thisVal) : thisVal);
    }

}
