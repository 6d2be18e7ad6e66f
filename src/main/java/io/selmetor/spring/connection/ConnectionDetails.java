/*
 * Holds one recorded service call as nine immutable fields and flattens it into a parcel for a
 * binder transaction. writeToParcel opens an object header, writes each field under its own
 * numeric id, then closes the header so a reader can tell where the object ends.
 */
package io.selmetor.spring.connection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * One recorded service call, as AuthResponse lists them. Field ids 1 to 9 match the ones
 * ConfigCreator reads.
 */
public final class ConnectionDetails extends AbstractSafeParcelable {
    /**
     * Android's Parcelable contract finds this field by name when unmarshalling, so it must stay
     * public, static and named CREATOR.
     */
    @NonNull
    public static final Parcelable.Creator<ConnectionDetails> CREATOR = new ConfigCreator();

    public final int serviceId;
    public final int connectionType;
    public final int status;
    public final long timestamp;
    public final long duration;
    @Nullable
    public final String callingPackage;
    @Nullable
    public final String componentName;
    public final int port;
    public final int usage;

    public ConnectionDetails(int serviceId, int connectionType, int status, long timestamp, long duration,
            @Nullable String callingPackage, @Nullable String componentName, int port, int usage) {
        this.serviceId = serviceId;
        this.connectionType = connectionType;
        this.status = status;
        this.timestamp = timestamp;
        this.duration = duration;
        this.callingPackage = callingPackage;
        this.componentName = componentName;
        this.port = port;
        this.usage = usage;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The returned start position is what finishObjectHeader needs to record the object's
        // length, so every field write must sit between these two calls.
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, serviceId);
        ParcelWriter.writeInt(dest, 2, connectionType);
        ParcelWriter.writeInt(dest, 3, status);
        ParcelWriter.writeLong(dest, 4, timestamp);
        ParcelWriter.writeLong(dest, 5, duration);
        ParcelWriter.writeString(dest, 6, callingPackage, false);
        // Both nullable strings go to the writer as they are, with no default put in their place.
        ParcelWriter.writeString(dest, 7, componentName, false);
        ParcelWriter.writeInt(dest, 8, port);
        ParcelWriter.writeInt(dest, 9, usage);
        // Closes the header opened above; once it returns, nothing more may be written into this
        // object.
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
