/*
 * Rebuilds a KeyHandle from the header-framed parcel layout that KeyHandle.writeToParcel produces,
 * and sizes KeyHandle arrays.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class KeyHandleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        byte[] bArr = null;
        String str = null;
        ArrayList list = null;
        // Fields absent from the parcel keep these defaults: code 0, and null bytes, version
        // string and list.
        int i = 0;
        // Loops until the header's end: id 1 is the code, 2 the key bytes, 3 the version string
        // and 4 the Transport list read with Transport.CREATOR; other ids are skipped.
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(readRawInt);
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            ParcelReader.skipField(parcel, readRawInt);
                        } else {
                            list = ParcelReader.readTypedList(parcel, readRawInt, Transport.CREATOR);
                        }
                    } else {
                        str = ParcelReader.readString(parcel, readRawInt);
                    }
                } else {
                    bArr = ParcelReader.readByteArray(parcel, readRawInt);
                }
            } else {
                i = ParcelReader.readInt(parcel, readRawInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        // The version string goes through KeyHandle's constructor, so a string that cannot be
        // parsed fails here with IllegalArgumentException.
        return new KeyHandle(i, bArr, str, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new KeyHandle[i];
    }
}
