/*
 * Wraps a JSON string, compares and hashes instances by that text, and writes it to a Parcel as
 * field 2, with CREATOR handling the reverse.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class ResponseJson extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ResponseJson> CREATOR = new StringExtensionCreator();
    @NonNull
    public final String json;

    public ResponseJson(@NonNull String str) {
        json = ((String) Preconditions.checkNotNull(str));
    }

    @Override
    public boolean equals(@NonNull Object that) {
        if (!(that instanceof ResponseJson)) {
            return false;
        }

        // Uses String.equals on json, which the constructor has already passed through
        // Preconditions.checkNotNull before storing.
        return json.equals(((ResponseJson) that).json);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(json);
    }

    @NonNull
    public String getJson() {
        return json;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int safeParcelerStart = ParcelWriter.beginObjectHeader(dest);
        // Field 2 is the only field written; this layout has no field 1.
        ParcelWriter.writeString(dest, 2, getJson(), false);
        ParcelWriter.finishObjectHeader(dest, safeParcelerStart);
    }
}
