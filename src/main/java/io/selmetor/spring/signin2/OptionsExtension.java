/*
 * A parcelable sign-in options extension made of a version, an extension type and an optional
 * bundle. writeToParcel lays them out in the safe-parcelable format as fields 1 to 3 inside an
 * object header. CREATOR is the reading side and must expect those same ids.
 */
package io.selmetor.spring.signin2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * A sign-in options extension: a version, an extension type and its bundle, as ids 1 to 3.
 */
public final class OptionsExtension extends AbstractSafeParcelable {
    public static final Parcelable.Creator<OptionsExtension> CREATOR = new StatusBundleCreator();

    public final int versionCode;
    public final int type;
    @Nullable
    public final Bundle bundle;

    public OptionsExtension(int versionCode, int type, @Nullable Bundle bundle) {
        this.versionCode = versionCode;
        this.type = type;
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The start position returned here has to be passed to finishObjectHeader, which fills in
        // the object's length. All field writes must therefore happen between these two calls.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, versionCode);
        ParcelWriter.writeInt(parcel, 2, type);
        // The bundle may be null.
        ParcelWriter.writeBundle(parcel, 3, bundle, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
