/*
 * Rebuilds a ChannelIdValue from the header-framed parcel layout that ChannelIdValue.writeToParcel
 * writes, and sizes arrays of it.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ChannelIdValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        // With no id-2 field the code stays 0, which maps to ABSENT.
        int i = 0;
        // Reads fields until the header's end position: id 2 is the type code, 3 the string value
        // and 4 the object value. Any other id is skipped, so extra fields do not stop the read.
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(readRawInt);
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        ParcelReader.skipField(parcel, readRawInt);
                    } else {
                        str2 = ParcelReader.readString(parcel, readRawInt);
                    }
                } else {
                    str = ParcelReader.readString(parcel, readRawInt);
                }
            } else {
                i = ParcelReader.readInt(parcel, readRawInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new ChannelIdValue(i, str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ChannelIdValue[i];
    }
}
