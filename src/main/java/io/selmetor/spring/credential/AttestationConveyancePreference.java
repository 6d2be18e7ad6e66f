/*
 * Maps three attestation conveyance preference strings to enum constants and back, and writes a
 * constant into a parcel as its string alone. fromValue is the string-to-constant path that
 * PublicKeyCredential2 uses, and toString returns the same string for the reverse direction.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public enum AttestationConveyancePreference implements Parcelable {
  @NonNull NONE("none"),
  @NonNull INDIRECT("indirect"),
  @NonNull DIRECT("direct");

  @NonNull public static final Creator<AttestationConveyancePreference> CREATOR = new StringKeyCreator();

  @NonNull public final String value;

  public static class UnsupportedPreferenceException extends Exception {
    public UnsupportedPreferenceException(@NonNull String preference) {
      super(String.format("Attestation conveyance preference %s not supported", preference));
    }
  }

  AttestationConveyancePreference(String value) {
    this.value = value;
  }

  @NonNull
  public static AttestationConveyancePreference fromValue(@NonNull String value) throws UnsupportedPreferenceException {
    for (AttestationConveyancePreference preference : values()) {
      if (value.equals(preference.value)) {
        return preference;
      }
    }
    throw new UnsupportedPreferenceException(value);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // The parcel form is just the value string, with no header block.
    dest.writeString(this.value);
  }

  @NonNull
  @Override
  public String toString() {
    return this.value;
  }
}
