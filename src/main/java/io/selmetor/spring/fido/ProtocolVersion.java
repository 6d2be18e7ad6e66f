/*
 * Maps U2F protocol versions to their version strings and back, and writes a version into a Parcel
 * as that string for CREATOR to read. toString returns the same string that fromString matches, so
 * fromString(v.toString()) gives back v for every constant.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * U2F protocol version, parcelled and printed as its version string.
 */
public enum ProtocolVersion implements Parcelable {
    UNKNOWN("UNKNOWN"),
    V1("U2F_V1"),
    V2("U2F_V2");

    public static final @NonNull
    Parcelable.Creator<ProtocolVersion> CREATOR = new ProtocolVersionCreator();

    public final String value;

    ProtocolVersion(String value) {
        this.value = value;
    }

    /**
     * A null string means UNKNOWN; any string that names no version throws.
     */
    public static ProtocolVersion fromString(String value) throws ProtocolVersionException {
        // Null maps to UNKNOWN, and the string "UNKNOWN" also matches UNKNOWN in the loop below.
        if (value == null) {
            return UNKNOWN;
        }
        // Linear scan with exact, case-sensitive comparison: "U2F_V2" returns V2, but "u2f_v2"
        // throws.
        for (ProtocolVersion version : values()) {
            if (version.value.equals(value)) {
                return version;
            }
        }
        throw new ProtocolVersionException(value);
    }

    @Override
    public @NonNull
    String toString() {
        return value;
    }

    @Override
    public int describeContents() {
        // Nothing such as a file descriptor is written, so there are no special contents to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Only the version string is written, not the ordinal, and the flags argument is not used.
        parcel.writeString(value);
    }

    public static class ProtocolVersionException extends Exception {
        public ProtocolVersionException(String value) {
            super("Protocol version " + value + " not supported");
        }
    }
}
