/*
 * Lists the two authenticator attachment values and converts between each constant and its wire
 * string. writeToParcel writes the string, and parse and fromValue scan values() for an exact,
 * case-sensitive match. An unknown string throws UnsupportedKindException.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Authenticator attachment keyed by its wire string; toString returns that string.
 */
public enum Kind implements Parcelable {
  @NonNull PLATFORM("platform"),
  @NonNull CROSS_PLATFORM("cross-platform");

  @NonNull public static final Creator<Kind> CREATOR = new StringTokenCreator();

  @NonNull public final String value;

  public static class KindException extends Exception {
    public KindException(@NonNull String kind) {
      super(String.format("Attachment %s not supported", kind));
    }
  }

  /**
   * A subclass of KindException, so callers of fromValue can catch either type.
   */
  public static class UnsupportedKindException extends KindException {
    public UnsupportedKindException(@NonNull String kind) {
      super(kind);
    }
  }

  Kind(String value) {
    this.value = value;
  }

  /**
   * Declares the broader KindException but delegates to parse, so the exception actually thrown is
   * UnsupportedKindException.
   */
  @NonNull
  public static Kind fromValue(@NonNull String value) throws KindException {
    return parse(value);
  }

  @NonNull
  public static Kind parse(@NonNull String value) throws UnsupportedKindException {
    for (Kind kind : values()) {
      // The match is exact: "Platform" or "cross_platform" matches no constant and leads to the
      // throw below.
      if (kind.value.equals(value)) {
        return kind;
      }
    }
    throw new UnsupportedKindException(value);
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
    return this.value;
  }
}
