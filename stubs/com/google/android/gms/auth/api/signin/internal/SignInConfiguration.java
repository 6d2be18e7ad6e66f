// Stands in for Google Play services' com.google.android.gms.auth.api.signin.internal
// .SignInConfiguration: the calling package and its sign-in options, written as fields 2 and 5 in
// the order that io.selmetor.spring.signin2.SignInConfigurationCreator reads them back.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;
import io.selmetor.spring.signin2.SignInConfigurationCreator;

public final class SignInConfiguration extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInConfiguration> CREATOR = new SignInConfigurationCreator();

    public final String packageName;
    public final GoogleSignInOptions options;

    public SignInConfiguration(String packageName, GoogleSignInOptions options) {
        this.packageName = packageName;
        this.options = options;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 2, packageName, false);
        ParcelWriter.writeParcelable(dest, 5, options, flags, false);
        ParcelWriter.finishObjectHeader(dest, start);
    }
}
