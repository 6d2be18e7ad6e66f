/*
 * Converts ShortDynamicLinkData to and from the safe-parcel format, with the short link as field
 * 1, the preview link as field 2 and the warnings as a typed list in field 3. createFromParcel
 * scans the fields, in any order, up to the end position given by readHeader and skips ids it does
 * not know.
 */
package io.selmetor.spring.dynamiclinks;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;

public class ShortDynamicLinkDataCreator implements Parcelable.Creator<ShortDynamicLinkData> {

    public static void write(ShortDynamicLinkData paramDynamicLink,
                      Parcel paramParcel, int paramInt) {
        int i = ParcelWriter.beginObjectHeader(paramParcel);
        // The flags are passed on so the Uri is parcelled under the caller's flags.
        ParcelWriter.writeParcelable(paramParcel, 1, paramDynamicLink.getShortLink(), paramInt, false);
        ParcelWriter.writeParcelable(paramParcel, 2, paramDynamicLink.getPreviewLink(), paramInt, false);
        // Each warning is written through WarningData, which uses the layout defined by
        // StatusCreator.
        ParcelWriter.writeTypedList(paramParcel, 3, paramDynamicLink.getWarnings(), false);
        ParcelWriter.finishObjectHeader(paramParcel, i);
    }

    @Override
    public ShortDynamicLinkData[] newArray(int paramInt) {
        return new ShortDynamicLinkData[paramInt];
    }

    @Override
    public ShortDynamicLinkData createFromParcel(Parcel paramParcel) {
        // Stays null when field 3 is missing; the constructor then puts in an empty list, so
        // readers never see a null warnings list.
        ArrayList localArrayList = null;
        Uri shortLink = null;
        Uri previewLink = null;
        int i = ParcelReader.readHeader(paramParcel);
        while (paramParcel.dataPosition() < i) {
            int j = ParcelReader.readRawInt(paramParcel);
            // If a field id appears twice, the later value overwrites the earlier one.
            switch (ParcelReader.getType(j)) {
                default:
                    ParcelReader.skipField(paramParcel, j);
                    break;
                case 1:
                    shortLink = ParcelReader.readParcelable(paramParcel, j, Uri.CREATOR);
                    break;
                case 2:
                    previewLink = ParcelReader.readParcelable(paramParcel, j, Uri.CREATOR);
                    break;
                case 3:
                    // The elements are built by WarningData.CREATOR, so their layout must match
                    // what writeTypedList produced through WarningData.
                    localArrayList = ParcelReader.readTypedList(paramParcel, j, ShortDynamicLinkData.WarningData.CREATOR);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(paramParcel, i);
        return new ShortDynamicLinkData(shortLink, previewLink, localArrayList);
    }

}
