// Stands in for Google Play services' credentials API
// (com.google.android.gms.auth.api.credentials.CredentialPickerConfig): the picker options that
// parcel2.CredentialRequest parcels, written with the field ids parcel2.PickerConfigCreator reads.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel2.PickerConfigCreator;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public class CredentialPickerConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialPickerConfig> CREATOR = new PickerConfigCreator();
    public final int version;
    public final boolean showCancelButton;
    public final boolean showAddAccountButton;
    public final boolean prompt;
    public final int pickerLaunchConfig;

    public CredentialPickerConfig(int version, boolean showCancelButton, boolean showAddAccountButton, boolean prompt, int pickerLaunchConfig) {
        this.version = version;
        this.showCancelButton = showCancelButton;
        this.showAddAccountButton = showAddAccountButton;
        this.prompt = prompt;
        this.pickerLaunchConfig = pickerLaunchConfig;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, showCancelButton);
        ParcelWriter.writeBoolean(parcel, 2, showAddAccountButton);
        ParcelWriter.writeBoolean(parcel, 3, prompt);
        ParcelWriter.writeInt(parcel, 4, pickerLaunchConfig);
        ParcelWriter.writeInt(parcel, 1000, version);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    /** Builds a config with every option at its default; the app's callers set none. */
    public static class Builder {
        /**
         * Play services' CredentialPickerConfig.Builder has setters such as setShowCancelButton.
         * This stub's build() takes no options and returns these fixed values.
         */
        public CredentialPickerConfig build() {
            return new CredentialPickerConfig(1, false, false, false, 0);
        }
    }
}
