/*
 * Models a channel-binding value that is either absent, a string, or an object string, and carries
 * it across Android parcels. ChannelIdValueType pairs each state with an integer code, and
 * fromTypeCode maps a code back to its state. writeToParcel emits the code and both strings as
 * numbered fields. ChannelIdValueCreator reads those fields and rebuilds the value through the
 * three-argument constructor. equals and hashCode look only at the string that matches the type,
 * so the unused field never affects comparison.
 */
package io.selmetor.spring.fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

@Deprecated
public class ChannelIdValue extends AbstractSafeParcelable {
    public static final @NonNull
    Parcelable.Creator<ChannelIdValue> CREATOR = new ChannelIdValueCreator();
    public final ChannelIdValueType type;
    public final String objectValue;
    public final String stringValue;

    // Instances built during class initialization; the results are not kept.
    static {
        new ChannelIdValue();
        new ChannelIdValue("unavailable");
        new ChannelIdValue("unused");
    }

    /**
     * The codes 0, 1 and 2 equal the constants' ordinals, which equals and hashCode rely on when
     * they switch on ordinal() rather than on code.
     */
    public enum ChannelIdValueType
            implements Parcelable {
        @NonNull
        ABSENT(0),
        @NonNull
        STRING(1),
        @NonNull
        OBJECT(2);


        public static final @NonNull
        Parcelable.Creator<ChannelIdValueType> CREATOR = new ChannelIdValueTypeCreator();

        public final int code;

        ChannelIdValueType(int i) {
            this.code = i;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            // The type is written as a bare int with no field header, so ChannelIdValueTypeCreator
            // reads it back with a plain readInt.
            parcel.writeInt(this.code);
        }

        public static int codeOf(ChannelIdValueType channelIdValueType) {
            return channelIdValueType.code;
        }
    }

    public ChannelIdValue() {
        this.type = ChannelIdValueType.ABSENT;
        this.objectValue = null;
        this.stringValue = null;
    }

    /**
     * This constructor serves the parcel reader: an unknown type code is rethrown unchecked, so a
     * bad parcel fails here. The two strings are stored without being checked against the type.
     */
    public ChannelIdValue(int i, String str, String str2) {
        try {
            this.type = fromTypeCode(i);
        } catch (UnsupportedChannelIdValueTypeException e) {
            throw new IllegalArgumentException(e);
        }
        this.objectValue = str2;
        this.stringValue = str;
    }

    public @NonNull
    static ChannelIdValueType fromTypeCode(int i) throws UnsupportedChannelIdValueTypeException {
        // The lookup is a linear scan of the three constants: code 1 returns STRING, while code 5
        // matches none and throws with a message naming 5.
        for (ChannelIdValueType channelIdValueType : ChannelIdValueType.values()) {
            if (i == ChannelIdValueType.codeOf(channelIdValueType)) {
                return channelIdValueType;
            }
        }
        throw new UnsupportedChannelIdValueTypeException(i);
    }

    public int getTypeCode() {
        return ChannelIdValueType.codeOf(this.type);
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelIdValue)) {
            return false;
        }
        ChannelIdValue channelIdValue = (ChannelIdValue) obj;
        if (!this.type.equals(channelIdValue.type)) {
            return false;
        }
        // Two ABSENT values of the same type are always equal; STRING compares stringValue and
        // OBJECT compares objectValue.
        int ordinal = this.type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return false;
                }
                return this.objectValue.equals(channelIdValue.objectValue);
            }
            return this.stringValue.equals(channelIdValue.stringValue);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from the enum's own hash plus 31, and ABSENT returns that directly. The
        // other types fold in their one relevant string as hash*31 plus that string's hash.
        int hashCode = this.type.hashCode() + 31;
        int ordinal = this.type.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return hashCode;
            }
            return (hashCode * 31) + this.objectValue.hashCode();
        }
        return (hashCode * 31) + this.stringValue.hashCode();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        // Field ids 2, 3 and 4 must stay in step with the ids ChannelIdValueCreator switches on.
        ParcelWriter.writeInt(parcel, 2, getTypeCode());
        ParcelWriter.writeString(parcel, 3, getStringValue(), false);
        ParcelWriter.writeString(parcel, 4, getObjectValue(), false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }

    public ChannelIdValue(String str) {
        Preconditions.checkNotNull(str);
        this.stringValue = str;
        this.type = ChannelIdValueType.STRING;
        this.objectValue = null;
    }

    public @NonNull
    String getObjectValue() {
        return this.objectValue;
    }

    public @NonNull
    String getStringValue() {
        return this.stringValue;
    }

    public static class UnsupportedChannelIdValueTypeException extends Exception {
        public UnsupportedChannelIdValueTypeException(int i) {
            super(String.format("ChannelIdValueType %s not supported", Integer.valueOf(i)));
        }
    }
}
