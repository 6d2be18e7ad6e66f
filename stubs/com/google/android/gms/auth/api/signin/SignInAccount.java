// Stands in for Google Play services' com.google.android.gms.auth.api.signin.SignInAccount: a
// signed-in account, written as fields 4, 7 and 8 in the order that its creator,
// io.selmetor.spring.signin.SignInAccountCreator, reads them back.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class SignInAccount extends AbstractSafeParcelable {
    public final String email;
    public final GoogleSignInAccount account;
    public final String userId;

    public SignInAccount(String email, GoogleSignInAccount account, String userId) {
        this.email = email;
        this.account = account;
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 4, email, false);
        ParcelWriter.writeParcelable(dest, 7, account, flags, false);
        ParcelWriter.writeString(dest, 8, userId, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
