/*
 * Rebuilds a ResponseJson from a header block by taking the string at field 2 and skipping every
 * other field.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class StringExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel out) {
    String value = null;
    int end = ParcelReader.readHeader(out);
    // Fields may come in any order. If field 2 is absent, value stays null and a ResponseJson is
    // still built; if field 2 repeats, the last one wins. ensureAtEnd is then called with the
    // block's end.
    while (out.dataPosition() < end) {
      int header = ParcelReader.readRawInt(out);
      if (ParcelReader.getType(header) != 2) {
        ParcelReader.skipField(out, header);
      } else {
        value = ParcelReader.readString(out, header);
      }
    }
    ParcelReader.ensureAtEnd(out, end);
    return new ResponseJson(value);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ResponseJson[size];
  }
}
