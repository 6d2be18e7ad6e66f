/*
 * Lists the three resident key requirement values and converts between each constant and its wire
 * string. writeToParcel writes the string, and fromValue scans the constants for it.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Resident key requirement keyed by its wire string; toString returns that string.
 */
public enum NamedType implements Parcelable {
  @NonNull DISCOURAGED("discouraged"),
  @NonNull PREFERRED("preferred"),
  @NonNull REQUIRED("required");

  @NonNull public static final Creator<NamedType> CREATOR = new NamedTypeCreator();

  @NonNull public final String value;

  public static class NamedTypeException extends Exception {
    public NamedTypeException(@NonNull String value) {
      super(String.format("Resident key requirement %s not supported", value));
    }
  }

  NamedType(String value) {
    this.value = value;
  }

  @NonNull
  public static NamedType fromValue(@NonNull String value) throws NamedTypeException {
    // Exact string match over the three constants. fromValue("required") gives REQUIRED, while
    // "Required" throws NamedTypeException.
    for (NamedType type : values()) {
      if (type.value.equals(value)) {
        return type;
      }
    }
    throw new NamedTypeException(value);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(this.value);
  }

  @NonNull
  @Override
  public String toString() {
    // Returns the wire string instead of the constant name, so concatenation yields "preferred",
    // not "PREFERRED".
    return this.value;
  }
}
