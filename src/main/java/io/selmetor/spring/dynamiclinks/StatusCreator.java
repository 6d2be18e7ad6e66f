/*
 * Parcels a WarningData as a safe-parcel object that holds only its message, under field id 2.
 * createFromParcel reads up to the end position from the header, keeps the value of field 2 and
 * skips every other id.
 */
package io.selmetor.spring.dynamiclinks;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;
import io.selmetor.spring.parcel4.ParcelWriter;

public class StatusCreator implements Parcelable.Creator<ShortDynamicLinkData.WarningData> {

    public static void write(ShortDynamicLinkData.WarningData paramWarningData, Parcel paramParcel, int paramInt) {
        int i = ParcelWriter.beginObjectHeader(paramParcel);
        // Field id 2 is the only id used; nothing is written under id 1.
        ParcelWriter.writeString(paramParcel, 2, paramWarningData.getMessage(), false);
        ParcelWriter.finishObjectHeader(paramParcel, i);
    }

    @Override
    public ShortDynamicLinkData.WarningData[] newArray(int paramInt) {
        return new ShortDynamicLinkData.WarningData[paramInt];
    }

    @Override
    public ShortDynamicLinkData.WarningData createFromParcel(Parcel paramParcel) {
        int i = ParcelReader.readHeader(paramParcel);
        String str = null;
        while (paramParcel.dataPosition() < i) {
            int j = ParcelReader.readRawInt(paramParcel);
            // Any id other than 2 is skipped by its encoded size; if id 2 occurs twice, the last
            // string wins.
            if (ParcelReader.getType(j) != 2) {
                ParcelReader.skipField(paramParcel, j);
            } else {
                str = ParcelReader.readString(paramParcel, j);
            }
        }
        ParcelReader.ensureAtEnd(paramParcel, i);
        // If field 2 is missing, the warning is built with a null message.
        return new ShortDynamicLinkData.WarningData(str);
    }

}
