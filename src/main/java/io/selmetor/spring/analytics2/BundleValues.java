/*
 * Stores a value in a Bundle under the key "value" according to its runtime type, and reads keyed
 * values back with a type check.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class BundleValues {

  public static void putValue(@NonNull Bundle bundle, @NonNull Object value) {
    if (value instanceof Double) {
      bundle.putDouble("value", (double) value);
    } else if (value instanceof Long) {
      bundle.putLong("value", (long) value);
    } else {
      // Any other type is stored as its string form, e.g. Integer 5 becomes "5" and Boolean true
      // becomes "true", so it reads back as a String.
      bundle.putString("value", value.toString());
    }
  }

  public static Object getValue(@NonNull Bundle bundle, String key, Class clazz, Object defaultValue) {
    Object value = bundle.get(key);
    // A missing key and a key mapped to null both return defaultValue.
    if (value == null) {
      return defaultValue;
    } else if (!clazz.isAssignableFrom(value.getClass())) {
      throw new IllegalStateException(
          String.format("Invalid conditional user property field type. '%s' expected [%s] "
                  + "but was [%s]", key, clazz.getCanonicalName(),
              value.getClass().getCanonicalName()));
    }
    return value;
  }

}
