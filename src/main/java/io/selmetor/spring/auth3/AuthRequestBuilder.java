/*
 * Holds an optional tenant id and pending credential on top of the two strings passed to its
 * superclass, with chained setters that return this same object.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AuthRequestBuilder extends AuthException {

    /**
     * Stays null until setTenantId is called.
     */
    @Nullable
    public String tenantId;
    @Nullable
    public AuthCredential2 pendingCredential;


    @NonNull
    public final AuthRequestBuilder setLanguageCode(
            @NonNull String languageCode) {

        return this;
    }

    @NonNull
    public final AuthRequestBuilder setTenantId(@NonNull String identifier) {
        this.tenantId = identifier;
        return this;
    }

    @Nullable
    public String getTenantId() {
        return this.tenantId;
    }

    @NonNull
    public final AuthRequestBuilder setPendingCredential(
            @NonNull AuthCredential2 credential) {
        // Stores the reference as given, so later changes to that credential object show through
        // getPendingCredential.
        this.pendingCredential = credential;
        return this;
    }

    @Nullable
    public AuthCredential2 getPendingCredential() {
        return this.pendingCredential;
    }


    public AuthRequestBuilder(@NonNull String accessToken, @NonNull String tokenSecret) {
        super(accessToken, tokenSecret);
    }
}
