/*
 * Parcelable credential descriptor pairing a type string with an id byte array. CREATOR and
 * writeToParcel use the same field ids, and equals and hashCode compare the array by content, so
 * two descriptors with equal bytes match.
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

import java.util.Arrays;

/**
 * Credential descriptor: the credential type string and the credential id, as ids 2 and 3.
 */
public class ListItem extends AbstractSafeParcelable {
  @NonNull public static final Parcelable.Creator<ListItem> CREATOR = new Parcelable.Creator<ListItem>() {
    @Override
    public ListItem createFromParcel(Parcel parcel) {
      // readHeader yields the end position of this object; the loop reads fields until the parcel
      // reaches it.
      int end = ParcelReader.readHeader(parcel);
      String type = null;
      byte[] id = null;
      // Fields may come in any order, and a field that is absent leaves its value null. Ids other
      // than 2 and 3 are skipped, so extra fields do not stop the read.
      while (parcel.dataPosition() < end) {
        int header = ParcelReader.readRawInt(parcel);
        int field = ParcelReader.getType(header);
        if (field == 2) {
          type = ParcelReader.readString(parcel, header);
        } else if (field == 3) {
          id = ParcelReader.readByteArray(parcel, header);
        } else {
          ParcelReader.skipField(parcel, header);
        }
      }
      // The position is checked against the object's end before the item is built.
      ParcelReader.ensureAtEnd(parcel, end);
      return new ListItem(type, id);
    }

    @Override
    public ListItem[] newArray(int size) {
      return new ListItem[size];
    }
  };

  @Nullable public final String type;
  @Nullable public final byte[] id;

  public ListItem(@Nullable String type, @Nullable byte[] id) {
    this.type = type;
    this.id = id;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (!(obj instanceof ListItem)) {
      return false;
    }
    ListItem other = (ListItem) obj;
    // Arrays.equals treats two null ids as equal, and content equality here agrees with the
    // Arrays.hashCode used below.
    return ObjectUtils.equal(this.type, other.type) && Arrays.equals(this.id, other.id);
  }

  @Override
  public int hashCode() {
    return ObjectUtils.hash(this.type, Arrays.hashCode(this.id));
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int start = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeString(dest, 2, this.type, false);
    ParcelWriter.writeByteArray(dest, 3, this.id, false);
    ParcelWriter.finishHeader(dest, start);
  }
}
