/*
 * Reads the Play services SaveAccountLinkingTokenRequest from a parcel of six tagged fields: a
 * PendingIntent, three strings, a string list and an int. The loop runs to the end position from
 * readHeader, fills one local per id and skips unknown ids, then calls the constructor.
 */
package io.selmetor.spring.auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;

import java.util.ArrayList;

import io.selmetor.spring.parcel4.ParcelReader;

public final class SaveTokenRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        PendingIntent pendingIntent = null;
        String firstString = null;
        String secondString = null;
        ArrayList<String> stringList = null;
        String thirdString = null;
        int number = 0;

        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readRawInt(parcel);
            // Ids map as follows: 1 pending intent, 2 and 3 the first and second strings, 4 the
            // string list, 5 the third string, 6 the int. Absent ids leave null or 0.
            switch (ParcelReader.getType(header)) {
                case 1:
                    pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 2:
                    firstString = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    secondString = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    stringList = ParcelReader.readStringList(parcel, header);
                    break;
                case 5:
                    thirdString = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    number = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order 1 to 6.
        return new SaveAccountLinkingTokenRequest(pendingIntent, firstString, secondString, stringList, thirdString, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SaveAccountLinkingTokenRequest[size];
    }
}
