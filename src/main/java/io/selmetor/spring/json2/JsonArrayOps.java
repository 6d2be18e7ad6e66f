package io.selmetor.spring.json2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

/**
 * Interface for JSON Array operations on a wrapped `JSONArray`.
 * <p>
 * The add methods skip a value that the array already contains, unless `allowDuplicates` is
 * `true`.
 */
@AnyThread
public interface JsonArrayOps {

    /** Get the length of the array. */
    int length();

    /** Get the contained array. */
    @NonNull JSONArray getJsonArray();

    /** Add a new object to the array. */
    boolean add(@NonNull JsonObjectOps val, boolean allowDuplicates);

    /** Add a new string to the array. */
    boolean add(@NonNull String val, boolean allowDuplicates);

    /** Check if the array contains a value. */
    boolean contains(@NonNull Object value);

    /** Remove a value from the array at the given position. */
    boolean remove(int pos);

    /**
     * Get the JSON string representation of this array.
     *
     * @return The JSON string representation.
     */
    @NonNull
    String toJsonString();

    /** Get the value at the given position as a string. */
    @Nullable String optString(int pos, @Nullable String def);

    /** Get the value at the given position as a double. */
    @Nullable Double optDouble(int pos, @Nullable Double def);

    /** Get the value at the given position as a JSON object. */
    @Nullable JsonObjectOps getJsonObject(int pos, boolean fallbackEmpty);
}
