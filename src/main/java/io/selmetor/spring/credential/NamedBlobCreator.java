/*
 * Reads a NamedBlob from a parcel: field 2 as the bytes, 3 as type, 4 as label and 5 as name. Any
 * other id is skipped, then the end position is checked and the object is built.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class NamedBlobCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // Absent fields stay null. A missing label is the only one that does not reach a
        // checkNotNull in the constructor.
        byte[] bArr = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < readHeader) {
            int iIntValue = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(iIntValue);
            if (type == 2) {
                bArr = ParcelReader.readByteArray(parcel, iIntValue);
            } else if (type == 3) {
                str = ParcelReader.readString(parcel, iIntValue);
            } else if (type == 4) {
                str2 = ParcelReader.readString(parcel, iIntValue);
            } else if (type != 5) {
                ParcelReader.skipField(parcel, iIntValue);
            } else {
                str3 = ParcelReader.readString(parcel, iIntValue);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new NamedBlob(bArr, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NamedBlob[i];
    }
}
