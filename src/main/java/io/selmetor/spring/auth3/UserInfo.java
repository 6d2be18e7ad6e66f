/*
 * Read-only view of a user's profile: uid and provider id are declared non-null, while name,
 * email, phone and photo may be null.
 */
package io.selmetor.spring.auth3;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UserInfo {

    @Nullable
    public String getDisplayName();

    public boolean isEmailVerified();

    @Nullable
    public Uri getPhotoUrl();

    @NonNull
    public String getUid();

    @Nullable
    public String getEmail();

    @NonNull
    public String getProviderId();

    @Nullable
    public String getPhoneNumber();


}
