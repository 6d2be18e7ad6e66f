/*
 * Wraps a single boolean as a parcelable value. equals and hashCode use only that boolean, and
 * writeToParcel stores it as field 1 inside a header block; CREATOR is BooleanExtensionCreator.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class BooleanExtension extends AbstractSafeParcelable {

  @NonNull public static final Parcelable.Creator<BooleanExtension> CREATOR = new BooleanExtensionCreator();

  @NonNull public final boolean value;

  public BooleanExtension(@NonNull boolean value) {
    this.value = value;
  }

  public boolean getValue() {
    return this.value;
  }

  @Override
  public boolean equals(@Nullable Object that) {
    if (!(that instanceof BooleanExtension)) {
      return false;
    }
    return this.value == ((BooleanExtension) that).value;
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(Boolean.valueOf(this.value));
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // finishHeader needs the start position from beginHeader to close the block around field 1.
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeBoolean(dest, 1, getValue());
    ParcelWriter.finishHeader(dest, start);
  }
}
