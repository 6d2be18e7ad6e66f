/*
 * Carries a sign-in request across a Parcel. The constructor stores a version, an account, a
 * session id and an optional GoogleSignInAccount. writeToParcel writes them as tagged fields 1 to
 * 4, which SignInRequestCreator reads back through CREATOR.
 */
package io.selmetor.spring.connection;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Request for sign-in.
 */
public final class SignInRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();

    public final int version;

    public final Account account;

    public final int sessionId;

    @Nullable
    public final GoogleSignInAccount signInAccount;

    public SignInRequest(int version, Account account, int sessionId, @Nullable GoogleSignInAccount signInAccount) {
        super();
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position from beginHeader is passed to finishHeader after the last field to close
        // this object's block.
        int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        ParcelWriter.writeInt(parcel, 3, this.sessionId);
        ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags, false);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }

    /**
     * Convenience constructor for version 2.
     */
    public SignInRequest(Account account, int sessionId, @Nullable GoogleSignInAccount signInAccount) {
        // Objects created here get version 2, whereas a parcel that lacks field 1 is rebuilt with
        // version 0.
        this(2, account, sessionId, signInAccount);
    }
}
