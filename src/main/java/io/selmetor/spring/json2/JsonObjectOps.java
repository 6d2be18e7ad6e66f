package io.selmetor.spring.json2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONObject;

/**
 * Interface for JSON object operations on a wrapped `JSONObject`.
 */
@AnyThread
public interface JsonObjectOps {

    /** 
     * Check if the object has the given key.
     * 
     * @param key Top-level key to check.
     * @return `true` if the object contains the key.
     */
    boolean has(@NonNull String key);

    /**
     * Get the amount of top-level keys in the object.
     * 
     * @return Amount of top-level keys.
     */
    int length();

    /**
     * Get a list of top-level keys in the object.
     *
     * @return Top-level keys.
     */
    List<String> keys();

    /**
     * Get the underlying `JSONObject` instance.
     * 
     * @return Underlying `JSONObject` instance.
     */
    @NonNull JSONObject getJsonObject();

    /**
     * Get the JSON string representation of this object.
     *
     * @return The JSON string representation.
     */
    @NonNull String toJsonString();

    /**
     * Remove the value under the given key.
     *
     * @param key Top-level key to remove.
     * @return `true` if the value was removed.
     */
    boolean remove(@NonNull String key);

    /** Obtain a deep copy of this object. */
    @NonNull JsonObjectOps copy();

    /**
     * Clear all top-level keys in the object.
     */
    void clear();

    /** Convert this object to a `JsonValueOps`. */
    @NonNull JsonValueOps toJsonValue();

    /** Get the value under the given key as a string.
     *
     * @param key Target key for reading the value.
     * @param fallback Value returned when there is no such value.
     * @return The value at the given key.
    */
    @Nullable String getString(@NonNull String key, @Nullable String fallback);

    /** Get the value under the given key as an integer.
     *
     * @param key Target key for reading the value.
     * @param fallback Value returned when there is no such value.
     * @return The value at the given key.
     */
    @Nullable Integer optInteger(@NonNull String key, @Nullable Integer fallback);

    /** Get the value under the given key as a double.
     *
     * @param key Target key for reading the value.
     * @param fallback Value returned when there is no such value.
     * @return The value at the given key.
     */
    @Nullable Double optDouble(@NonNull String key, @Nullable Double fallback);

    /** Get the value under the given key as a boolean.
     *
     * @param key Target key for reading the value.
     * @param fallback Value returned when there is no such value.
     * @return The value at the given key.
     */
    @Nullable Boolean optBoolean(@NonNull String key, @Nullable Boolean fallback);

    /** Get the value under the given key as a long.
     *
     * @param key Target key for reading the value.
     * @param fallback Value returned when there is no such value.
     * @return The value at the given key.
     */
    @Nullable Long optLong(@NonNull String key, @Nullable Long fallback);

    /** Get the value under the given key as a JSON object.
     *
     * @param key Target key for reading the value.
     * @param fallbackEmpty When `true`, an empty instance is returned rather than `null`.
     * @return The value at the given key.
     */
    @Nullable JsonObjectOps optJsonObject(@NonNull String key, boolean fallbackEmpty);

    /** Get the value under the given key as a JSON array.
     *
     * @param key Target key for reading the value.
     * @param fallbackEmpty When `true`, an empty instance is returned rather than `null`.
     * @return The value at the given key.
     */
    @Nullable JsonArrayOps optJsonArray(@NonNull String key, boolean fallbackEmpty);

    /** Get the value under the given key as a JSON value.
     *
     * @param key Target key for reading the value.
     * @param fallbackNull When `true`, a missing key yields a JSON null value rather than `null`.
     * @return The value at the given key.
     */
    @Nullable JsonValueOps optValue(@NonNull String key, boolean fallbackNull);

    /**
     * Set the value under the given top-level key.
     *
     * @param key The top-level key to set the value at.
     * @param value The value to be set. If the key does not exist, it will be created.
     * @return `true` if the value was stored.
     */
    boolean put(@NonNull String key, @NonNull JsonArrayOps value);

    /**
     * Set the value under the given top-level key.
     *
     * @param key The top-level key to set the value at.
     * @param value The value to be set. If the key does not exist, it will be created.
     * @return `true` if the value was stored.
     */
    boolean put(@NonNull String key, @NonNull JsonObjectOps value);

    /**
     * Set the value under the given top-level key.
     *
     * @param key The top-level key to set the value at.
     * @param value The value to be set. If the key does not exist, it will be created.
     * @return `true` if the value was stored.
     */
    boolean put(@NonNull String key, @NonNull JsonValueOps value);

    /**
     * Set the value under the given top-level key.
     *
     * @param key The top-level key to set the value at.
     * @param value The value to be set. If the key does not exist, it will be created.
     * @return `true` if the value was stored.
     */
    boolean put(@NonNull String key, @NonNull String value);

    /**
     * Set the value under the given top-level key.
     *
     * @param key The top-level key to set the value at.
     * @param value The value to be set. If the key does not exist, it will be created.
     * @return `true` if the value was stored.
     */
    boolean put(@NonNull String key, long value);

    /**
     * Set the value under the given top-level key.
     *
     * @param key The top-level key to set the value at.
     * @param value The value to be set. If the key does not exist, it will be created.
     * @return `true` if the value was stored.
     */
    boolean put(@NonNull String key, double value);

    /**
     * Set the value under the given top-level key.
     *
     * @param key The top-level key to set the value at.
     * @param value The value to be set. If the key does not exist, it will be created.
     * @return `true` if the value was stored.
     */
    boolean put(@NonNull String key, int value);

    /**
     * Set the value under the given top-level key.
     *
     * @param key The top-level key to set the value at.
     * @param value The value to be set. If the key does not exist, it will be created.
     * @return `true` if the value was stored.
     */
    boolean put(@NonNull String key, boolean value);

    /**
     * Collect the entries of another object whose values differ from this object.
     *
     * @param obj Second object to compare.
     * @return The entries of `obj` that differ from this object.
     */
    @NonNull JsonObjectOps difference(@NonNull JsonObjectOps obj);

    /**
     * Patch the current object with another object.
     *
     * <p> Every non-null entry of `obj` is put into this object, replacing existing values.
     *
     * @param obj The second object to apply.
     */
    void putAll(@NonNull JsonObjectOps obj);

    /**
     * Check if the value under the given key is equal to the given value.
     *
     * @param key The key to check.
     * @param other The value to compare with.
     * @return `true` if the value under the given key is equal to the given value.
     */
    boolean equalsValue(@NonNull String key, @NonNull Object other);

    /**
     * The string form is declared non-null. In `JsonObjectWrapper` it is the compact JSON text,
     * which is also the basis of its `hashCode`, whereas `toJsonString` gives the indented form.
     */
    @Override
    @NonNull
    String toString();

}
