/*
 * Connection request holding a ClientInfo, two flags, optional scope and recipient int arrays, and
 * a limit, all in final fields. It is written as a safe parcelable with numbered fields so it can
 * cross a Binder boundary. The TrackConfigCreator CREATOR rebuilds it from a Parcel.
 */
package io.selmetor.spring.connection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class ConnectParams extends AbstractSafeParcelable {
    public final ClientInfo config;
    public final boolean useDefaultAccount;
    public final boolean forceRefresh;
    @Nullable
    public final int[] requiredScopes;
    public final int limit;
    @Nullable
    public final int[] recipients;
    @NonNull
    public static final Parcelable.Creator<ConnectParams> CREATOR = new TrackConfigCreator();

    public ConnectParams(@NonNull ClientInfo clientInfo,
            boolean useDefaultAccount,
            boolean forceRefresh,
            @Nullable int[] requiredScopes,
            int limit,
            @Nullable int[] recipients) {
        this.config = clientInfo;
        this.useDefaultAccount = useDefaultAccount;
        this.forceRefresh = forceRefresh;
        this.requiredScopes = requiredScopes;
        this.limit = limit;
        this.recipients = recipients;
    }

    @Nullable
    public int[] getRecipients() {
        return this.recipients;
    }

    @NonNull
    public final ClientInfo getConfig() {
        return this.config;
    }

    public boolean isUseDefaultAccount() {
        return this.useDefaultAccount;
    }

    public int getLimit() {
        return this.limit;
    }

    @Nullable
    public int[] getRequiredScopes() {
        return this.requiredScopes;
    }

    public boolean isForceRefresh() {
        return this.forceRefresh;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        // The start position returned here must be passed to finishObjectHeader to close the
        // object. Every field write has to happen between these two calls.
        int start = ParcelWriter.beginObjectHeader(parcel);
        // The parcel flags are passed through unchanged to the nested ClientInfo.
        ParcelWriter.writeParcelable(parcel,1, this.config, i, false);
        ParcelWriter.writeBoolean(parcel,2, this.isUseDefaultAccount());
        ParcelWriter.writeBoolean(parcel,3, this.isForceRefresh());
        ParcelWriter.writeIntArray(parcel,4, this.getRequiredScopes(), false);
        ParcelWriter.writeInt(parcel,5, this.getLimit());
        ParcelWriter.writeIntArray(parcel,6, this.getRecipients(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
