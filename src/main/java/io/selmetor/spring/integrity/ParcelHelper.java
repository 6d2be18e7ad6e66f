package io.selmetor.spring.integrity;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.inappreview.ParcelUtils;

/** Typed-value codec of the integrity calls, under the names its callers use. */
public final class ParcelHelper extends ParcelUtils {
    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        return readParcelable(parcel, creator);
    }

    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }
}
