/*
 * Immutable event carrying a payload, an optional code and a priority. AutoValue generates
 * AutoValue_Event with the accessors, equals and hashCode. Both factories leave the code null and
 * differ only in priority.
 */
package io.selmetor.spring.transport;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

  @Nullable
  public abstract Integer getCode();

  public abstract T getPayload();

  public abstract Priority getPriority();

  public static <T> Event<T> ofHighest(T payload) {
    return new AutoValue_Event<>(null, payload, Priority.HIGHEST);
  }

  public static <T> Event<T> ofDefault(T payload) {
    return new AutoValue_Event<>(null, payload, Priority.DEFAULT);
  }
}
