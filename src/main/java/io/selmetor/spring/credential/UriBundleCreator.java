/*
 * Reads a UriBundle from a parcel: field 2 as a nested ExtendedBundle, 3 as a Uri through
 * Uri.CREATOR and 4 as bytes. Any other id is skipped, then the end position is checked and the
 * object is built.
 */
package io.selmetor.spring.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class UriBundleCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // Each local stays null if its field is absent. The constructor takes them as (bundle,
        // uri, bytes), following ids 2, 3 and 4 rather than the order they are declared here.
        byte[] bArr = null;
        Uri uri = null;
        ExtendedBundle extendedBundle = null;
        while (parcel.dataPosition() < readHeader) {
            int iIntValue = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(iIntValue);
            if (type == 2) {
                extendedBundle = ParcelReader.readParcelable(parcel, iIntValue, ExtendedBundle.CREATOR);
            } else if (type == 3) {
                uri = ParcelReader.readParcelable(parcel, iIntValue, Uri.CREATOR);
            } else if (type != 4) {
                ParcelReader.skipField(parcel, iIntValue);
            } else {
                bArr = ParcelReader.readByteArray(parcel, iIntValue);
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new UriBundle(extendedBundle, uri, bArr);
    }

    @Override public final Object[] newArray(int i) {
        return new UriBundle[i];
    }
}
