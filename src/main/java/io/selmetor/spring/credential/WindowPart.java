/*
 * Parcels an extension input with no fields. Writing emits only a header that is begun and
 * finished at once. Reading walks to the header's end and skips every field it meets, so data from
 * a writer that does add fields is consumed and dropped. Instances carry no state, so any two
 * compare equal and share one hash code.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelReader;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Extension input that carries no fields of its own: an empty headed block, any fields in it
 * skipped on read.
 */
public class WindowPart extends AbstractSafeParcelable {
  @NonNull public static final Parcelable.Creator<WindowPart> CREATOR = new Parcelable.Creator<WindowPart>() {
    @Override
    public WindowPart createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      while (parcel.dataPosition() < end) {
        // Each raw int read here is a field header, handed straight to skipField; nothing from the
        // field is kept.
        ParcelReader.skipField(parcel, ParcelReader.readRawInt(parcel));
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new WindowPart();
    }

    @Override
    public WindowPart[] newArray(int size) {
      return new WindowPart[size];
    }
  };

  @Override
  public boolean equals(@Nullable Object obj) {
    return obj instanceof WindowPart;
  }

  @Override
  public int hashCode() {
    // Derived from the class alone, so every instance hashes alike, matching equals, which ignores
    // all state.
    return WindowPart.class.hashCode();
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // The position from beginHeader goes straight to finishHeader with nothing written between,
    // giving an empty block.
    ParcelWriter.finishHeader(dest, ParcelWriter.beginHeader(dest));
  }
}
