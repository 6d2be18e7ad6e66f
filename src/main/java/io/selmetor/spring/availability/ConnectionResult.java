/*
 * Holds the outcome of a Play services connection attempt and parcels it as version, status,
 * resolution and message in fields 1 to 4. equals and hashCode both use only the status,
 * resolution and message, leaving the version out. statusToString turns a code into its constant
 * name.
 */
package io.selmetor.spring.availability;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Result of connecting to Google Play services: a status code, with an optional resolution and
 * message. Field ids 1 to 4 match the ones StatusCreator reads.
 */
public final class ConnectionResult extends AbstractSafeParcelable {
    /**
     * Only code 0 counts as success in hasResolution.
     */
    public static final int SUCCESS = 0;

    @NonNull
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new StatusCreator();

    public final int versionCode;
    public final int statusCode;
    @Nullable
    public final PendingIntent resolution;
    @Nullable
    public final String errorMessage;

    /**
     * Short form for callers without a message, using version 1 and a null message.
     */
    public ConnectionResult(int statusCode, @Nullable PendingIntent resolution) {
        this(1, statusCode, resolution, null);
    }

    public ConnectionResult(int versionCode, int statusCode, @Nullable PendingIntent resolution,
            @Nullable String errorMessage) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return statusCode;
    }

    /** Only an error that carries a resolution can be resolved. */
    public boolean hasResolution() {
        // A resolution attached to SUCCESS still gives false, and so does an error that has no
        // resolution.
        return statusCode != SUCCESS && resolution != null;
    }

    @Nullable
    public PendingIntent getResolution() {
        return resolution;
    }

    @NonNull
    public static String statusToString(int statusCode) {
        switch (statusCode) {
            case 0: return "SUCCESS";
            case 1: return "SERVICE_MISSING";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3: return "SERVICE_DISABLED";
            case 4: return "SIGN_IN_REQUIRED";
            case 5: return "INVALID_ACCOUNT";
            case 6: return "RESOLUTION_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 9: return "SERVICE_INVALID";
            case 10: return "DEVELOPER_ERROR";
            case 11: return "LICENSE_CHECK_FAILED";
            case 13: return "CANCELED";
            case 14: return "TIMEOUT";
            case 15: return "INTERRUPTED";
            case 16: return "API_UNAVAILABLE";
            case 17: return "SIGN_IN_FAILED";
            case 18: return "SERVICE_UPDATING";
            case 19: return "SERVICE_MISSING_PERMISSION";
            case 20: return "RESTRICTED_PROFILE";
            // Codes with no case, such as 12 or 21, fall through to here, giving for example
            // UNKNOWN_ERROR_CODE(12).
            default: return "UNKNOWN_ERROR_CODE(" + statusCode + ")";
        }
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // instanceof also rejects null, so equals(null) is false.
        if (!(o instanceof ConnectionResult)) {
            return false;
        }
        ConnectionResult other = (ConnectionResult) o;
        // Results that differ only in version are therefore equal, and the nullable resolution and
        // message are compared through ObjectUtils.equal.
        return statusCode == other.statusCode && ObjectUtils.equal(resolution, other.resolution)
                && ObjectUtils.equal(errorMessage, other.errorMessage);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return ObjectUtils.hash(statusCode, resolution, errorMessage);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The position returned here is passed to finishObjectHeader after the last field.
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, versionCode);
        ParcelWriter.writeInt(dest, 2, statusCode);
        ParcelWriter.writeParcelable(dest, 3, resolution, flags, false);
        ParcelWriter.writeString(dest, 4, errorMessage, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
