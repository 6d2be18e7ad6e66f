/*
 * Rebuilds a RegisterRequestParams from a header-framed parcel by reading up to seven numbered
 * fields and passing them to its constructor in id order. Nested values are decoded with this
 * package's creators: the ResponseData and RegisteredKey lists through their CREATORs, and the
 * channel value through ChannelIdValue.CREATOR. Each nested parcel format must therefore match
 * those classes' writeToParcel.
 */
package io.selmetor.spring.fido;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;

import io.selmetor.spring.parcel4.ParcelReader;

import java.util.ArrayList;

public final class RegisterRequestParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        // Boxed types and nulls stand for fields the parcel does not contain; a missing field
        // reaches the constructor as null.
        Integer num = null;
        Double d = null;
        Uri uri = null;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        ChannelIdValue channelIdValue = null;
        String str = null;
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            // Ids 2 to 8 map to the integer, double, Uri, response list, registered-key list,
            // channel value and string. Unknown ids are skipped, and a repeated id overwrites the
            // earlier value.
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
                    arrayList = ParcelReader.readTypedList(parcel, readRawInt, ResponseData.CREATOR);
                    break;
                case 6:
                    arrayList2 = ParcelReader.readTypedList(parcel, readRawInt, RegisteredKey.CREATOR);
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
        return new RegisterRequestParams(num, d, uri, arrayList, arrayList2, channelIdValue, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RegisterRequestParams[i];
    }
}
