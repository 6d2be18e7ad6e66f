/*
 * Parcelable base for provider-specific entries. Subclasses supply a provider id, a uid, an
 * expiration time as a long, an optional display name and an optional JSON form.
 */
package io.selmetor.spring.auth3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;

public abstract class UserInfoBase extends AbstractSafeParcelable {
    @NonNull
    public abstract String getProviderId();

    @NonNull
    public abstract String getUid();

    public abstract long getExpirationTime();

    @Nullable
    public abstract String getDisplayName();

    @Nullable
    public abstract JSONObject toJson();
}
