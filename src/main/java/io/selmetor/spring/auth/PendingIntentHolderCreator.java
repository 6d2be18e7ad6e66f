/*
 * Rebuilds an IntentWrapper from a parcel, reading field 1 as a PendingIntent through the platform
 * PendingIntent.CREATOR and skipping any other id.
 */
package io.selmetor.spring.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class PendingIntentHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        PendingIntent pendingIntent = null;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(header)) {
                case 1:
                    pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        // When field 1 never appears, pendingIntent is still null here and goes to the
        // IntentWrapper constructor's checkNotNull.
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntentWrapper(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentWrapper[size];
    }
}
