/*
 * Reads a ResidentKeyResult from a parcel whose only recognised field is a boolean with id 1.
 * Other ids are skipped, and the boolean stays false when field 1 is absent.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class FlagHolderCreator implements Parcelable.Creator<ResidentKeyResult> {
    @Override
    public final ResidentKeyResult createFromParcel(Parcel parcel) {
        int b = ParcelReader.readHeader(parcel);
        // The default of false is what an empty object yields.
        boolean z = false;
        while (parcel.dataPosition() < b) {
            int i = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(i)) {
                case 1:
                    // A repeated field 1 overwrites the earlier value.
                    z = ParcelReader.readBoolean(parcel, i);
                    break;
                default:
                    ParcelReader.skipField(parcel, i);
                    break;
            }
        }
        // Called only once the loop has reached b, before the result is built.
        ParcelReader.ensureAtEnd(parcel, b);
        return new ResidentKeyResult(z);
    }

    @Override
    public final ResidentKeyResult[] newArray(int i) {
        return new ResidentKeyResult[i];
    }
}
