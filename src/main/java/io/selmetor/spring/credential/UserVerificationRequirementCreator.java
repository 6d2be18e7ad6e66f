/*
 * Rebuilds a Transport2 from one parcel string via Transport2.fromString, and rethrows an
 * unsupported value as an unchecked RuntimeException that wraps
 * UnsupportedUserVerificationException.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserVerificationRequirementCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel out) {
    String readString = out.readString();
    try {
      return Transport2.fromString(readString);
    } catch (UnsupportedUserVerificationException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return new Transport2[size];
  }
}
