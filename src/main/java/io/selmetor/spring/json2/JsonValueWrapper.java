package io.selmetor.spring.json2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.util.ValueConverters;

import org.json.JSONObject;

/**
 * Wrapper for JSON values. This class is thread-safe. [value] can be a String, Boolean, Integer,
 * Long, Float, Double, JsonObjectOps, JsonArrayOps, [NULL] or the [INVALID] marker.
 */
@AnyThread
public final class JsonValueWrapper implements JsonValueOps {

  /** Representation of a null value. */
  @NonNull
  public static final Object NULL = JSONObject.NULL;

  /** Representation of an invalid value. */
  @NonNull
  public static final Object INVALID = new Object();

  /**
   * Never `null`; a JSON null is held as [NULL], and an unsupported value as [INVALID].
   */
  @NonNull
  public final Object value;

  /**
   * Construct a new instance of [JsonValueWrapper].
   *
   * @param value The value to wrap. Must not be `null`.
   */
  public JsonValueWrapper(@NonNull Object value) {
    // Value cannot be null.
    if (value == null)
      throw new IllegalArgumentException("Argument cannot be null");

    this.value = value;
  }

  /** Static factory methods. */
  @NonNull
  public static JsonValueOps of(boolean value) {
    return new JsonValueWrapper(value);
  }

  /** Static factory methods. */
  @NonNull
  public static JsonValueOps of(int value) {
    return new JsonValueWrapper(value);
  }

  /** Static factory methods. */
  @NonNull
  public static JsonValueOps of(long value) {
    return new JsonValueWrapper(value);
  }

  /** Static factory methods. */
  @NonNull
  public static JsonValueOps of(double value) {
    return new JsonValueWrapper(value);
  }

  /** Static factory methods. */
  @NonNull
  public static JsonValueOps of(@NonNull String value) {
    return new JsonValueWrapper(value);
  }

  /** Static factory method. */
  @NonNull
  public static JsonValueOps of(@NonNull JsonArrayOps value) {
    return new JsonValueWrapper(value);
  }

  /** Static factory method. */
  @NonNull
  public static JsonValueOps of(@NonNull JsonObjectOps value) {
    return new JsonValueWrapper(value);
  }

  /** Static factory method; `null` becomes [NULL], unsupported values become [INVALID]. */
  @NonNull
  public static JsonValueOps of(@Nullable Object value) {
    JsonType type = JsonType.typeOf(value);
    // Anything that `JsonType.typeOf` does not recognise becomes [INVALID] rather than being
    // stored, so `getType()` of the result is never computed from an unknown class.
    if (value == null || type == JsonType.Null)
      return new JsonValueWrapper(NULL);
    else if (type == JsonType.Invalid)
      return new JsonValueWrapper(INVALID);
    return new JsonValueWrapper(value);
  }

  /**
   * Parse a JSON string as an object, then as an array; otherwise wrap the string itself.
   *
   * @param json The JSON string to be parsed.
   * @return A [JsonValueOps] object representing the parsed JSON.
   */
  @NonNull
  public static JsonValueOps parse(@NonNull String json) {
    // The order is object, then array, then plain string. "{}" gives an object, "[1]" an array,
    // and both "42" and "abc" stay strings, because numbers are never parsed here.
    JsonObjectOps obj = JsonObjectWrapper.parse(json, false);
    if (obj != null)
      return JsonValueWrapper.of(obj);

    JsonArrayOps arr = JsonArrayWrapper.parse(json, false);
    if (arr != null)
      return JsonValueWrapper.of(arr);

    return JsonValueWrapper.of(json);
  }

  /**
   * Creates a null JSON value.
   *
   * @return A [JsonValueOps] object representing a null JSON value.
   */
  @NonNull
  public static JsonValueOps ofNull() {
    return new JsonValueWrapper(NULL);
  }

  //==================================================================================================================
  // JsonValueOps interface implementation.
  //==================================================================================================================

  /** {@inheritDoc} */
  @NonNull
  @Override
  public Object getValue() {
    return this.value;
  }

  /** {@inheritDoc} */
  @NonNull
  @Override
  public JsonType getType() {
    return JsonType.typeOf(this.value);
  }

  /** {@inheritDoc} */
  @Override
  public boolean isNull() {
    return getType() == JsonType.Null;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isValid() {
    return getType() != JsonType.Invalid;
  }

  /** {@inheritDoc} */
  @Override
  @NonNull
  public String asString() {
    // Falls back to the empty string when the value cannot be converted.
    return ValueConverters.asStringOrDefault(this.value, "");
  }

  /** {@inheritDoc} */
  @NonNull
  @Override
  public JsonArrayOps toJsonArray() {
    // The fallback flag is `true`, so a non-array value yields a new empty array, never `null`.
    return ValueConverters.asArrayOrEmpty(this.value, true);
  }

  /** {@inheritDoc} */
  @NonNull
  @Override
  public JsonObjectOps toJsonObject() {
    return ValueConverters.asObjectOrEmpty(this.value, true);
  }

  //==================================================================================================================
  // Object methods.
  //==================================================================================================================

  /** {@inheritDoc} */
  @NonNull
  @Override
  public String toString() {
    // The [INVALID] marker is a plain `Object`, so it is printed as "invalid" rather than as an
    // identity string.
    return getType() == JsonType.Invalid ? "invalid" : this.value.toString();
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    JsonType type = getType();

    // The type name is appended so that values with the same text but different types hash apart:
    // the string "5" hashes "5String", while the int 5 hashes "5Int".
    String str = type == JsonType.Invalid ? "invalid" : value.toString();
    str += type.toString();

    return str.hashCode();
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    JsonValueWrapper that = (JsonValueWrapper) o;

    JsonType type = getType();
    // The types must match exactly, so the int 1 and the long 1 are unequal.
    if (type != that.getType())
      return false;

    if (type != JsonType.Invalid && type != JsonType.Null)
      return ValueConverters.valuesEqual(value, that.value);

    // Two [NULL] values are equal, and so are any two [INVALID] values.
    return true;
  }

}
