/*
 * Reads a CredPropsExtension from the tagged fields of one object. Field 1 is taken as the
 * boolean, other ids are skipped, and a missing field leaves it false.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class FlagWrapperCreator implements Parcelable.Creator<CredPropsExtension> {
    @Override
    public final CredPropsExtension createFromParcel(Parcel parcel) {
        int b = ParcelReader.readHeader(parcel);
        // The default false is what reaches the constructor when field 1 never appears.
        boolean z = false;
        while (parcel.dataPosition() < b) {
            int i = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(i)) {
                case 1:
                    // The last field 1 read decides the value if the id repeats.
                    z = ParcelReader.readBoolean(parcel, i);
                    break;
                default:
                    ParcelReader.skipField(parcel, i);
                    break;
            }
        }
        // Checks the parcel against b after every field up to it has been read or skipped.
        ParcelReader.ensureAtEnd(parcel, b);
        return new CredPropsExtension(z);
    }

    @Override
    public final CredPropsExtension[] newArray(int i) {
        return new CredPropsExtension[i];
    }
}
