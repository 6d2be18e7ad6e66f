/*
 * Base for parcelable credentials: each subclass names its provider and sign-in method and can
 * build a fresh copy of itself.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;

public abstract class AuthCredential2 extends AbstractSafeParcelable {
    @NonNull
    public abstract AuthCredential2 copy();

    @NonNull
    public abstract String getProvider();

    @NonNull
    public abstract String getSignInMethod();
}
