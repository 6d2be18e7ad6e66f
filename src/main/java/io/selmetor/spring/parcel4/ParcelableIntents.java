/*
 * Converts FieldModel objects to and from byte arrays by writing them into a temporary Parcel and
 * marshalling it. Those bytes travel either as an Intent byte-array extra or as a Base64 string.
 * Each conversion obtains its own Parcel, uses it once and recycles it, so no state is shared
 * between calls.
 */
package io.selmetor.spring.parcel4;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.codec.Base64Codec;
import io.selmetor.spring.connection.Preconditions;

public final class ParcelableIntents {


    public ParcelableIntents() {
    }

    /**
     * Returns null when the extra is absent, without invoking the creator.
     */
    @Nullable
    public static <T extends FieldModel> T readFromIntent(@NonNull Intent intent, @NonNull String field, @NonNull Parcelable.Creator<T> creator) {
        byte[] bytes = intent.getByteArrayExtra(field);
        if (bytes == null) {
            return null;
        }
        return ParcelableIntents.unmarshall(bytes, creator);
    }

    public static<T extends FieldModel> void putIntoIntent(@NonNull T object, @NonNull Intent intent, @NonNull String field) {
        intent.putExtra(field, marshall(object));
    }

    @NonNull
    public static <T extends FieldModel> T fromBase64(@NonNull String encoded, @NonNull Parcelable.Creator<T> creator) {
        final byte[] decoded = Base64Codec.decode(encoded);
        return unmarshall(decoded, creator);
    }

    @NonNull
    public static <T extends FieldModel> String toBase64(@NonNull T object) {
        byte[] b = marshall(object);
        return Base64Codec.encode(b);
    }

    /**
     * Rewinds to 0 after unmarshall so the creator starts at the first byte; the input Parcel is
     * recycled before returning, so the result must not keep a reference to it.
     */
    @NonNull
    public static <T extends FieldModel> T unmarshall(@NonNull byte[] data, @NonNull Parcelable.Creator<T> creator) {
        Preconditions.checkNotNull(creator);

        Parcel input = Parcel.obtain();
        input.unmarshall(data, 0, data.length);
        input.setDataPosition(0);

        T result = creator.createFromParcel(input);

        input.recycle();

        return result;
    }

    /**
     * Writes with flags 0 and copies the bytes out before recycling the Parcel.
     */
    @NonNull
    public static <T extends FieldModel> byte[] marshall(@NonNull T parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] b = parcel.marshall();
        parcel.recycle();

        return b;
    }
}
