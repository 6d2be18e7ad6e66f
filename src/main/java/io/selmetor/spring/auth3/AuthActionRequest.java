/*
 * Carries an optional user identifier, an optional tenant ID and a token as public fields, with
 * final getters that return each field unchanged.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 帳戶要求動作
 *
 */
public class AuthActionRequest extends AuthBase {
    @Nullable
    public IdentifierHolder user;

    @Nullable
    public String tenantId;

    public String token;

    public final @Nullable String getTenantId () {
        return tenantId;
    }

    public final @NonNull String getToken () {
        return token;
    }

    public final @Nullable IdentifierHolder getUser () {
        return user;
    }
}
