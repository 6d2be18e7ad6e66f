/*
 * Holds one Intent and serializes it in ParcelWriter's header-framed layout. writeHeader returns a
 * start position, the intent is written as field 1, and finishHeader is given that same start.
 * IntentMessageCreator reads field id 1 back, so the id must match on both sides.
 */
package io.selmetor.spring.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Parcelable wrapper around an intent.
 */
public final class IntentMessage extends AbstractSafeParcelable {
    @NonNull public static final Parcelable.Creator<IntentMessage> CREATOR = new IntentMessageCreator();
    @NonNull public Intent intent;

    public IntentMessage(@NonNull Intent intent) {
        this.intent = intent;
    }

    @NonNull
    public Intent getIntent() {
        return this.intent;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = ParcelWriter.writeHeader(dest);
        ParcelWriter.writeParcelable(dest, 1, this.intent, flags, false);
        ParcelWriter.finishHeader(dest, start);
    }
}
