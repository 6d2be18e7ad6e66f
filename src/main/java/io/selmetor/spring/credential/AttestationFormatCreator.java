/*
 * Rebuilds an ErrorCode from a single int read off the parcel via ErrorCode.fromCode, and turns an
 * unsupported code into an IllegalArgumentException that wraps the checked exception.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttestationFormatCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel out) {
    int readInt = out.readInt();
    try {
      return ErrorCode.fromCode(readInt);
    } catch (ErrorCode.UnsupportedErrorCodeException e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public final Object[] newArray(int size) {
    return new ErrorCode[size];
  }
}
