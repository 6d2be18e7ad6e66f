package io.selmetor.spring.transport;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The value class of {@link Event}: equal when code, payload and priority are equal.
 */
final class AutoValue_Event<T> extends Event<T> {
  private final Integer code;
  private final T payload;
  private final Priority priority;

  AutoValue_Event(@Nullable Integer code, T payload, Priority priority) {
    this.code = code;
    this.payload = payload;
    this.priority = priority;
  }

  @Nullable
  @Override
  public Integer getCode() {
    return code;
  }

  @Override
  public T getPayload() {
    return payload;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public String toString() {
    return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Event)) {
      return false;
    }
    Event<?> that = (Event<?>) o;
    return Objects.equals(code, that.getCode())
        && Objects.equals(payload, that.getPayload())
        && priority == that.getPriority();
  }

  @Override
  public int hashCode() {
    return Objects.hash(code, payload, priority);
  }
}
