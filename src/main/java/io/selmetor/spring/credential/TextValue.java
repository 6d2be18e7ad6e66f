/*
 * Holds one string as a parcelable, written as field 1 and read back by TextValueCreator. Equality
 * and hash depend only on the text's contents.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class TextValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextValue> CREATOR = new TextValueCreator();
    @androidx.annotation.NonNull
    public final String text;

    public TextValue(@androidx.annotation.NonNull String text) {
        // The text goes through checkNotNull before it is stored.
        this.text = (String) Preconditions.checkNotNull(text);
    }

    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof TextValue)) {
            return false;
        }
        TextValue textValue = (TextValue) other;
        // Calls equals on this object's text, which depends on that text being non-null.
        return this.text.equals(textValue.text);
    }

    public final int hashCode() {
        return ObjectUtils.hash(this.text);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);

        // The text is written as field id 1, the id TextValueCreator reads.
        ParcelWriter.writeString(parcel, 1, this.text, false);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
