/*
 * Carries the service's answer to a connection setup and writes it to a parcel. The nullable
 * extras, feature array and connect params are written as nested values and the port as a plain
 * int, all inside a single object header.
 */
package io.selmetor.spring.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.availability.Feature;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * What the service sends back once a connection is set up: extras, the features it offers and the
 * connect params. Field ids 1 to 4 match the ones ResponseCreator reads.
 */
public final class Response extends AbstractSafeParcelable {
    /**
     * Android looks this field up by name when the reply is unmarshalled.
     */
    @NonNull
    public static final Parcelable.Creator<Response> CREATOR = new ResponseCreator();

    @Nullable
    public final Bundle extras;
    @Nullable
    public final Feature[] features;
    public final int port;
    @Nullable
    public final ConnectParams connectParams;

    public Response(@Nullable Bundle extras, @Nullable Feature[] features, int port,
            @Nullable ConnectParams connectParams) {
        this.extras = extras;
        this.features = features;
        this.port = port;
        this.connectParams = connectParams;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Marks where the header was opened, so finishObjectHeader can record the object's size
        // once all four fields are written.
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeBundle(dest, 1, extras, false);
        // The incoming flags are passed on, so the nested Feature objects and ConnectParams are
        // written with the same parcel flags as this object.
        ParcelWriter.writeTypedArray(dest, 2, features, flags, false);
        ParcelWriter.writeInt(dest, 3, port);
        ParcelWriter.writeParcelable(dest, 4, connectParams, flags, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
