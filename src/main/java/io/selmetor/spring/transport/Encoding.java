/*
 * Value type naming an encoding, compared and hashed by its name alone.
 */
package io.selmetor.spring.transport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class Encoding {

  public final String name;

  public Encoding(@NonNull String name) {
    // A null name fails here with a NullPointerException, so equals and hashCode can use name
    // without null checks.
    this.name = Objects.requireNonNull(name, "name is null");
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Encoding)) {
      return false;
    }
    Encoding encoding = (Encoding) o;
    return name.equals(encoding.name);
  }

  @Override
  public int hashCode() {
    // Mixing 1000003 with the name's hash keeps equal names at equal hashes, which matches equals.
    int h = 1000003;
    h ^= name.hashCode();
    return h;
  }

  @NonNull
  @Override
  public String toString() {
    return "Encoding{" + "name=\"" + name + "\"}";
  }

  public static Encoding of(@NonNull String name) {
    return new Encoding(name);
  }
}
