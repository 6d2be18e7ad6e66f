/*
 * A parcelable with an account name, four flags and a Context, written as fields 1 to 6. The
 * Context travels wrapped in a binder: the constructor unwraps the binder it receives, and
 * writeToParcel wraps the context again as field 4.
 */
package io.selmetor.spring.availability;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.binder.ObjectWrapper;
import io.selmetor.spring.binder.ObjectWrapperUtil;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class ConnectionRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionRequest> CREATOR = new ConnectionRequestCreator();

    public final String accountName;
    public final boolean enabled, verified, trusted;
    public final Context context;
    public final boolean active;

    public ConnectionRequest(String accountName, boolean enabled, boolean verified, IBinder serviceResponse, boolean active, boolean trusted) {
        this.accountName = accountName;
        this.enabled = enabled;
        this.verified = verified;
        // The cast assumes the wrapped object is a Context; any other object makes the constructor
        // throw ClassCastException.
        this.context = (Context) ObjectWrapperUtil.unwrap(ObjectWrapper.Stub.asInterface(serviceResponse));
        this.active = active;
        this.trusted = trusted;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int parcelSize = ParcelWriter.beginHeader(dest)
                ;                ParcelWriter.writeString(dest, 1, accountName, false);
        ParcelWriter.writeBoolean(dest, 2, enabled);
        ParcelWriter.writeBoolean(dest, 3, verified);
        // Field 4 wraps the context again, which mirrors the unwrap done in the constructor.
        ParcelWriter.writeStrongBinder(dest, 4, (IBinder) ObjectWrapperUtil.wrap(context), false);
        ParcelWriter.writeBoolean(dest, 5, active);
        ParcelWriter.writeBoolean(dest, 6, trusted);
                ParcelWriter.finishHeader(dest, parcelSize);
    }

}
