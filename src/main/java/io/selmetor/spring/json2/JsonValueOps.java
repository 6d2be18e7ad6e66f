package io.selmetor.spring.json2;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * Interface for unwrapped JSON values. Supported types are `String`, `Boolean`, `Integer`, `Long`,
 * `Float`, `Double`, `JsonObjectOps` and `JsonArrayOps`.
 */
@AnyThread
public interface JsonValueOps {

  /** Representation of the JSON value. */
  @NonNull
  Object getValue();

  /** Retrieve type of the value. */
  @NonNull
  JsonType getType();

  /** Check if value is `null`. */
  boolean isNull();

  /**
   * Represent any value as string. Basically a human-readable representation in JSON format.
   *
   * @return String representation of the value.
   */
  @Override
  @NonNull
  String toString();

  /** Get the value as a string. */
  @NonNull
  String asString();

  /**
   * Get the JSON array instance. If value is not an array, this method returns an empty array.
   * @return Internal array if value is an array; empty array if value is not an array.
   */
  @NonNull
  JsonArrayOps toJsonArray();

  /**
   * Get the JSON object instance. If value is not an object, this method returns an empty object.
   * @return Internal object if value is an object; empty object if value is not an object.
   */
  @NonNull
  JsonObjectOps toJsonObject();

  /**
   * Check if the value is valid.
   *
   * @return `true` if the value is valid.
   */
  boolean isValid();

}
