/*
 * Holds the data of a received link as a parcelable value: the link text, fallback URL, minimum
 * version, click time, extras bundle and URI. PendingDynamicLinkDataCreator handles serialization:
 * its static write emits the fields, and its CREATOR instance rebuilds them.
 */
package io.selmetor.spring.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;

public class PendingDynamicLinkData extends AbstractSafeParcelable {

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<PendingDynamicLinkData> CREATOR =
            new PendingDynamicLinkDataCreator();

    @Nullable
    public String link;
    @Nullable
    public String fallbackUrl;
    public int minVersion;
    public long clickTimestamp = 0;
    @Nullable
    public Bundle extras = null;
    @Nullable
    public Uri uri;

    public PendingDynamicLinkData(@Nullable String link, @Nullable String fallbackUrl,
                                  int minVersion, long clickTimestamp, @Nullable Bundle extras,
                                  @Nullable Uri uri) {
        this.link = link;
        this.fallbackUrl = fallbackUrl;
        this.minVersion = minVersion;
        this.clickTimestamp = clickTimestamp;
        this.extras = extras;
        this.uri = uri;
    }

    @Nullable
    public String getLink() {
        return this.link;
    }

    @Nullable
    public Uri getUri() {
        return this.uri;
    }

    /**
     * Never returns null: a missing bundle becomes a new empty Bundle that is not stored, so
     * changes made to it are lost. This also means the writer always receives a non-null bundle.
     */
    public Bundle getExtras() {
        return this.extras == null ? new Bundle() : this.extras;
    }

    public void setClickTimestamp(long timestamp) {
        this.clickTimestamp = timestamp;
    }

    public long getClickTimestamp() {
        return this.clickTimestamp;
    }

    @Nullable
    public String getFallbackUrl() {
        return this.fallbackUrl;
    }

    public int getMinVersion() {
        return this.minVersion;
    }

    /**
     * The parcel flags are passed through so the nested Uri is written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        PendingDynamicLinkDataCreator.write(this, paramParcel, paramInt);
    }

}
