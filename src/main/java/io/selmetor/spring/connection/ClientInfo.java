/*
 * Parcelable value of client state: a version, two flags, a resolution and an error code. It is
 * written as a safe-parcelable object with one numbered field each.
 */
package io.selmetor.spring.connection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Versioned client configuration; ConfigHolder keeps the newest version seen. Field ids 1 to 5
 * match the ones ResultCreator reads.
 */
public final class ClientInfo extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ClientInfo> CREATOR = new ResultCreator();

    public final int version;
    public final boolean available;
    public final boolean connected;
    public final int resolution;
    public final int errorCode;

    public ClientInfo(int version, boolean available, boolean connected, int resolution, int errorCode) {
        this.version = version;
        this.available = available;
        this.connected = connected;
        this.resolution = resolution;
        this.errorCode = errorCode;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // beginObjectHeader returns the start position that finishObjectHeader needs to close the
        // object, so every field write must sit between the two calls.
        int start = ParcelWriter.beginObjectHeader(dest);
        // These numbers are the wire ids; renumbering one here alone breaks the match with the
        // reader.
        ParcelWriter.writeInt(dest, 1, version);
        ParcelWriter.writeBoolean(dest, 2, available);
        ParcelWriter.writeBoolean(dest, 3, connected);
        ParcelWriter.writeInt(dest, 4, resolution);
        ParcelWriter.writeInt(dest, 5, errorCode);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
