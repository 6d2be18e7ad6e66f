/*
 * Holds a credential type string and an integer algorithm value and moves them through a parcel.
 * writeToParcel emits ids 2 and 3 inside a header, and CREATOR reads them back by id until the
 * header's end position. Equality and hashing use both fields, so two descriptors with the same
 * type and algorithm count as the same, for example in lists.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelReader;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Credential parameters: the credential type string and the COSE algorithm value, as ids 2 and 3.
 */
public class CredentialDescriptor extends AbstractSafeParcelable {
  @NonNull public static final Parcelable.Creator<CredentialDescriptor> CREATOR = new Parcelable.Creator<CredentialDescriptor>() {
    @Override
    public CredentialDescriptor createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      String type = null;
      // Stays 0 if id 3 is absent, so a missing algorithm cannot be told apart from an explicit 0.
      int algorithm = 0;
      while (parcel.dataPosition() < end) {
        int header = ParcelReader.readRawInt(parcel);
        int field = ParcelReader.getType(header);
        if (field == 2) {
          type = ParcelReader.readString(parcel, header);
        } else if (field == 3) {
          algorithm = ParcelReader.readInt(parcel, header);
        } else {
          ParcelReader.skipField(parcel, header);
        }
      }
      ParcelReader.ensureAtEnd(parcel, end);
      return new CredentialDescriptor(type, algorithm);
    }

    @Override
    public CredentialDescriptor[] newArray(int size) {
      return new CredentialDescriptor[size];
    }
  };

  @Nullable public final String type;
  public final int algorithm;

  public CredentialDescriptor(@Nullable String type, int algorithm) {
    this.type = type;
    this.algorithm = algorithm;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (!(obj instanceof CredentialDescriptor)) {
      return false;
    }
    CredentialDescriptor other = (CredentialDescriptor) obj;
    // ObjectUtils.equal handles type because it may be null; algorithm is a primitive and is
    // compared with ==.
    return ObjectUtils.equal(this.type, other.type) && this.algorithm == other.algorithm;
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(this.type, this.algorithm);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeString(dest, 2, this.type, false);
    ParcelWriter.writeInt(dest, 3, this.algorithm);
    // Takes the position that beginHeader returned; the field writes between the two calls make up
    // this object's block.
    ParcelWriter.finishHeader(dest, start);
  }
}
