package io.selmetor.spring.auth3;

import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.FieldModel;

/**
 * Result of a sign-in, link or reauthentication: the user, the provider's extra user info and the
 * credential that was used.
 */
public interface AssertionResponse extends FieldModel {
    @Nullable
    AuthUser getUser();

    @Nullable
    Credential2 getAdditionalUserInfo();

    @Nullable
    AuthCredential2 getCredential();
}
