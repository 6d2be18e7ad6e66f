/*
 * Rebuilds an IntentMessage from the layout that IntentMessage.writeToParcel produces. It reads
 * the header to learn the end position, then reads fields until the parcel position reaches it.
 * Field 1 becomes the Intent and any other id is skipped, so extra fields are tolerated. If field
 * 1 is absent the message holds null; if it repeats, the last value wins.
 */
package io.selmetor.spring.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class IntentMessageCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intent value = null;
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int info = ParcelReader.readRawInt(parcel);
            int id = ParcelReader.getType(info);
            if (id != 1) {
                ParcelReader.skipField(parcel, info);
            } else {
                value = ParcelReader.readParcelable(parcel, info, Intent.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntentMessage(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentMessage[size];
    }
}
