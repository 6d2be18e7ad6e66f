/*
 * Rebuilds a ConfigEnvelope from a Parcel by reading a header that gives the object's end
 * position, then reading tagged fields until that position. Field 1 is the version, 2 a nested
 * Parcel payload and 3 a ConfigBundle; unknown fields are skipped, and fields never seen keep 0 or
 * null.
 */
package io.selmetor.spring.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.ParcelReader;

public final class ConfigEnvelopeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ConfigEnvelope[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        int version = 0;
        Parcel payload = null;
        ConfigBundle configBundle = null;
        // Loops on position rather than a count, so fields may arrive in any order and a repeated
        // tag overwrites the earlier value.
        while (parcel.dataPosition() < readHeader) {
            int readRawInt = ParcelReader.readRawInt(parcel);
            int type = ParcelReader.getType(readRawInt);
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        ParcelReader.skipField(parcel, readRawInt);
                    } else {
                        configBundle = ParcelReader.readParcelable(parcel, readRawInt, ConfigBundle.CREATOR);
                    }
                } else {
                    payload = ParcelReader.readParcel(parcel, readRawInt);
                }
            } else {
                version = ParcelReader.readInt(parcel, readRawInt);
            }
        }
        // Verifies reading stopped exactly at the object's end position before building the
        // result.
        ParcelReader.ensureAtEnd(parcel, readHeader);
        return new ConfigEnvelope(version, payload, configBundle);
    }
}
