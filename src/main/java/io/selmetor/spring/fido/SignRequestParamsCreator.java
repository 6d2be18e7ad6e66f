/*
 * Rebuilds a SignRequestParams from a header-framed parcel, reading up to seven numbered fields
 * and passing them to its constructor in id order. The layout matches RegisterRequestParamsCreator
 * except that field 5 is a raw byte array. Field 6 is a RegisteredKey list read through
 * RegisteredKey.CREATOR, and the channel value at 7 uses ChannelIdValue.CREATOR.
 */
package io.selmetor.spring.fido;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class SignRequestParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // Each slot stays null unless its field appears, so the constructor sees null for any
        // omitted field.
        Integer num = null;
        Double d = null;
        Uri uri = null;
        byte[] bArr = null;
        ArrayList arrayList = null;
        ChannelIdValue channelIdValue = null;
        String str = null;
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            // Ids 2 to 8 are the integer, double, Uri, bytes, registered keys, channel value and
            // string. Unknown ids are skipped so extra fields do not stop the read, and a repeated
            // id overwrites the earlier value.
            switch (ParcelReader.getType(readRawInt)) {
                case 2:
                    num = ParcelReader.readIntegerObject(parcel, readRawInt);
                    break;
                case 3:
                    d = ParcelReader.readDoubleObject(parcel, readRawInt);
                    break;
                case 4:
                    uri = (Uri) ParcelReader.readParcelable(parcel, readRawInt, Uri.CREATOR);
                    break;
                case 5:
                    bArr = ParcelReader.readByteArray(parcel, readRawInt);
                    break;
                case 6:
                    arrayList = ParcelReader.readTypedList(parcel, readRawInt, RegisteredKey.CREATOR);
                    break;
                case 7:
                    channelIdValue = (ChannelIdValue) ParcelReader.readParcelable(parcel, readRawInt, ChannelIdValue.CREATOR);
                    break;
                case 8:
                    str = ParcelReader.readString(parcel, readRawInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readRawInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new SignRequestParams(num, d, uri, bArr, arrayList, channelIdValue, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignRequestParams[i];
    }
}
