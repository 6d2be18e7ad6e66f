/*
 * Lists the three user verification requirement values and converts between each constant and its
 * wire string. writeToParcel writes the string, and fromString scans the constants for it.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * User verification requirement keyed by its wire string; toString returns that string.
 */
public enum Transport2 implements Parcelable {
  @NonNull REQUIRED("required"),
  @NonNull PREFERRED("preferred"),
  @NonNull DISCOURAGED("discouraged");

  @NonNull public static final Creator<Transport2> CREATOR = new UserVerificationRequirementCreator();

  @NonNull public final String value;

  Transport2(String value) {
    this.value = value;
  }

  @NonNull
  public static Transport2 fromValue(@NonNull String value) throws UnsupportedUserVerificationException {
    return fromString(value);
  }

  @NonNull
  public static Transport2 fromString(@NonNull String value) throws UnsupportedUserVerificationException {
    // Exact match: "discouraged" gives DISCOURAGED, and anything else, including a different case,
    // throws UnsupportedUserVerificationException.
    for (Transport2 requirement : values()) {
      if (requirement.value.equals(value)) {
        return requirement;
      }
    }
    throw new UnsupportedUserVerificationException(value);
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
    // Returns the wire string, not the constant name.
    return this.value;
  }
}
