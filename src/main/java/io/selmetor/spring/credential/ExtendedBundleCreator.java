/*
 * Rebuilds an ExtendedBundle from a parcel. It reads each tagged field up to the header's end
 * position, dispatches on the field id and passes the collected values to the constructor. Nested
 * values use their own creators: ListItem for the list, and SimpleEntry and
 * AuthenticationExtensions for single objects.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class ExtendedBundleCreator implements Parcelable.Creator {
    @Override public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // Every local starts null, so an absent field reaches the constructor as null. The boxed
        // Double, Integer and Long let an absent number be told apart from zero.
        byte[] bArr = null;
        Double d = null;
        String str = null;
        ArrayList arrayList = null;
        Integer num = null;
        SimpleEntry simpleEntry = null;
        String str2 = null;
        AuthenticationExtensions authenticationExtensions = null;
        Long l = null;
        while (parcel.dataPosition() < readHeader) {
            int iIntValue = ParcelReader.readRawInt(parcel);
            // Ids 2 to 10 map in order onto the nine constructor arguments; for example, id 6
            // fills num, the fifth argument.
            switch (ParcelReader.getType(iIntValue)) {
                case 2:
                    bArr = ParcelReader.readByteArray(parcel, iIntValue);
                    break;
                case 3:
                    d = ParcelReader.readDoubleObject(parcel, iIntValue);
                    break;
                case 4:
                    str = ParcelReader.readString(parcel, iIntValue);
                    break;
                case 5:
                    arrayList = ParcelReader.readTypedList(parcel, iIntValue, ListItem.CREATOR);
                    break;
                case 6:
                    num = ParcelReader.readIntegerObject(parcel, iIntValue);
                    break;
                case 7:
                    simpleEntry = ParcelReader.readParcelable(parcel, iIntValue, SimpleEntry.CREATOR);
                    break;
                case 8:
                    str2 = ParcelReader.readString(parcel, iIntValue);
                    break;
                case 9:
                    authenticationExtensions = ParcelReader.readParcelable(parcel, iIntValue, AuthenticationExtensions.CREATOR);
                    break;
                case 10:
                    l = ParcelReader.readLongObject(parcel, iIntValue);
                    break;
                // Id 1, ids above 10 and any other unknown id go to skipField, so reading
                // continues with the next field.
                default:
                    ParcelReader.skipField(parcel, iIntValue);
                    break;
            }
        }
        // Runs after the loop to check that reading stopped at the header's end position.
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new ExtendedBundle(bArr, d, str, arrayList, num, simpleEntry, str2, authenticationExtensions, l);
    }

    @Override public final Object[] newArray(int i) {
        return new ExtendedBundle[i];
    }
}
