package io.selmetor.spring.auth3;

import androidx.annotation.Nullable;

import java.util.Map;

import io.selmetor.spring.parcel4.FieldModel;

/**
 * Extra user info a provider returns at sign-in: user name, provider, raw profile and whether the
 * user is new.
 */
public interface Credential2 extends FieldModel {
    @Nullable
    String fetchUserName();

    @Nullable
    String getProvider();

    @Nullable
    Map<String, Object> getProfile();

    boolean isNew();
}
