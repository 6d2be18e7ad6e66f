/*
 * Holds one user attribute for parceling: name, origin, timestamp, format version and a value in
 * three nullable fields, long, double or string. The value constructor fills at most one of them,
 * while the versioned constructor stores fields as given. getValue returns the first non-null
 * field, and writing goes through UserAttributeParcelCreator.
 */
package io.selmetor.spring.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;

public final class UserAttributeParcel extends AbstractSafeParcelable {
    @Nullable
    public final Double doubleValue;
    @Nullable
    public final Long longValue;
    public final String name;
    public final String origin;
    @Nullable
    public final String stringValue;
    public final long timestamp;
    public final int version;

    public UserAttributeParcel(int i, String str, long j, @Nullable Long l, Float f, @Nullable String str2, String str3, @Nullable Double d) {
        this.version = i;
        this.name = str;
        this.timestamp = j;
        this.longValue = l;
        // Version 1 carries the double as a Float, widened here. Any other version passes a
        // Double, and the Float is ignored.
        if (i == 1) {
            this.doubleValue = f != null ? Double.valueOf(f.doubleValue()) : null;
        } else {
            this.doubleValue = d;
        }

        this.stringValue = str2;
        this.origin = str3;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        UserAttributeParcelCreator.write(this, dest, flags);
    }

    public UserAttributeParcel(String str, long j, @Nullable Object obj, String str2) {
        // The name must be non-empty, and objects built this way are always version 2.
        Preconditions.checkNonEmptyString(str);
        this.version = 2;
        this.name = str;
        this.timestamp = j;
        this.origin = str2;
        // A null value leaves all three fields null, so getValue returns null.
        if (obj == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }
        if (obj instanceof Long) {
            this.longValue = (Long) obj;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (obj instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) obj;
        } else {
            // Only Long, String and Double are accepted; an Integer or Float, for example, throws
            // IllegalArgumentException.
            if (!(obj instanceof Double)) {
                throw new IllegalArgumentException("User attribute given of un-supported type");
            }
            this.longValue = null;
            this.doubleValue = (Double) obj;
            this.stringValue = null;
        }
    }

    public UserAttributeParcel(UserAttribute userAttributeInfo) {
        this(userAttributeInfo.name, userAttributeInfo.timestamp, userAttributeInfo.value, userAttributeInfo.origin);
    }

    @Nullable
    public final Object getValue() {
        Long l = this.longValue;
        if (l != null) {
            return l;
        }
        Double d = this.doubleValue;
        if (d != null) {
            return d;
        }
        String str = this.stringValue;
        if (str != null) {
            return str;
        }
        return null;
    }

    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserAttributeParcelCreator();
}
