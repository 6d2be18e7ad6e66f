/*
 * Carries one int and two shorts as a parcelable, written as fields 1, 2 and 3 and decoded by
 * IntShortTripleCreator. The class is not final, and writeToParcel takes its values from the
 * getters. equals and hashCode, by contrast, read the fields directly.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class IntShortTriple extends AbstractSafeParcelable {
    @androidx.annotation.NonNull
    public static final Parcelable.Creator<IntShortTriple> CREATOR = new IntShortTripleCreator();
    public final int intValue;
    public final short firstShort;
    public final short secondShort;

    public IntShortTriple(int intValue, short firstShort, short secondShort) {
        this.intValue = intValue;
        this.firstShort = firstShort;
        this.secondShort = secondShort;
    }

    @Override
    public boolean equals(@androidx.annotation.NonNull Object obj) {
        // A null argument fails the instanceof test and returns false, whatever the annotation
        // says.
        if (!(obj instanceof IntShortTriple)) return false;

        IntShortTriple other = (IntShortTriple) obj;

        // All three values must match. For example, (5, 1, 2) and (5, 2, 1) are unequal because
        // the shorts are compared by position.
        return intValue == other.intValue &&
                firstShort == other.firstShort &&
                secondShort == other.secondShort;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal triples give equal hashes.
        return ObjectUtils.hash(intValue, firstShort, secondShort);
    }

    @Override
    public void writeToParcel(@androidx.annotation.NonNull Parcel parcel, int flags) {
        int objectHeader = ParcelWriter.beginObjectHeader(parcel);

        // Values come from the getters rather than the fields, so a subclass that overrides a
        // getter changes what is written.
        ParcelWriter.writeInt(parcel, 1, getIntValue());
        ParcelWriter.writeShort(parcel, 2, getFirstShort());
        ParcelWriter.writeShort(parcel, 3, getSecondShort());

        // Closes the object using the header value from beginObjectHeader, after all three fields.
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }

    public int getIntValue() {
        return intValue;
    }

    public short getFirstShort() {
        return firstShort;
    }

    public short getSecondShort() {
        return secondShort;
    }
}
