/*
 * Names the kinds of value a JsonValueWrapper can hold, and typeOf sorts any object into one of
 * them.
 */
package io.selmetor.spring.json2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public enum JsonType {
  /** Invalid type. */
  Invalid,
  /** Null type. */
  Null,
  /** String type. */
  String,
  /** Boolean type. */
  Boolean,
  /** Integer type. */
  Int,
  /** Long type. */
  Long,
  /** Float type. */
  Float,
  /** Double type. */
  Double,
  /** JSONObject type. */
  JsonObject,
  /** JSONArray type. */
  JsonArray;

  /** Get type by value. */
  @NonNull
  public static JsonType typeOf(@Nullable Object value) {
    // Both null and the NULL marker map to Null; this check must come before getClass, which would
    // throw on null.
    if (value == null || value == JsonValueWrapper.NULL)
      return Null;
    if (value == JsonValueWrapper.INVALID)
      return Invalid;
    // Classes are matched exactly, so a subclass or any other class, for instance a raw JSONObject
    // or a BigDecimal, falls through to Invalid.
    Class<?> cls = value.getClass();
    if (cls == String.class)
      return String;
    if (cls == boolean.class || cls == Boolean.class)
      return Boolean;
    if (cls == int.class || cls == Integer.class)
      return Int;
    if (cls == long.class || cls == Long.class)
      return Long;
    if (cls == float.class || cls == Float.class)
      return Float;
    if (cls == double.class || cls == Double.class)
      return Double;
    if (cls == JsonObjectOps.class || cls == JsonObjectWrapper.class)
      return JsonObject;
    if (cls == JsonArrayOps.class || cls == JsonArrayWrapper.class)
      return JsonArray;
    return Invalid;
  }
}
