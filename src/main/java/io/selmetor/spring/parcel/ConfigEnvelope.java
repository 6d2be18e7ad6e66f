package io.selmetor.spring.parcel;

import android.os.Parcel;

import androidx.annotation.Nullable;

/**
 * What ConfigEnvelopeCreator reads: a version, a raw nested parcel and the bundle of field
 * mappings.
 */
public final class ConfigEnvelope {
    public final int version;
    @Nullable
    public final Parcel payload;
    @Nullable
    public final ConfigBundle bundle;

    public ConfigEnvelope(int version, @Nullable Parcel payload, @Nullable ConfigBundle bundle) {
        this.version = version;
        this.payload = payload;
        this.bundle = bundle;
    }
}
