/*
 * Immutable holder for one account's identity fields: uid, display name, email, optional photo URL
 * and provider id. Values are set once in the constructor and read through public final fields or
 * matching getters.
 */
package io.selmetor.spring.auth5;

import androidx.annotation.Nullable;

public final class AccountInfo {
    public final String uid;
    public final String displayName;
    public final String email;

    /**
     * Only photoUrl is marked nullable, so callers must check it before use.
     */
    @Nullable
    public final String photoUrl;
    public final String providerId;

    public AccountInfo(String uid, String displayName, String email, @Nullable String photoUrl, String providerId) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.providerId = providerId;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    @Nullable
    public final String getPhotoUrl() {
        return this.photoUrl;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getProviderId() {
        return this.providerId;
    }

    public final String getUid() {
        return this.uid;
    }
}
