/*
 * Holds one boolean and serialises it as field 1 in a header block; CREATOR is FlagWrapperCreator.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class CredPropsExtension extends AbstractSafeParcelable {

  @NonNull public static final Parcelable.Creator<CredPropsExtension> CREATOR = new FlagWrapperCreator();

  @NonNull public final boolean value;

  public CredPropsExtension(boolean value) {
    this.value = value;
  }

  public boolean getValue() {
    return this.value;
  }

  @Override
  public boolean equals(@Nullable Object that) {
    if (!(that instanceof CredPropsExtension)) {
      return false;
    }
    return this.value == ((CredPropsExtension) that).getValue();
  }

  @Override
  public int hashCode() {
    // Boxes the boolean so the hash tracks the same single value that equals compares.
    return ObjectUtils.hash(Boolean.valueOf(this.value));
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeBoolean(dest, 1, getValue());
    ParcelWriter.finishHeader(dest, start);
  }
}
