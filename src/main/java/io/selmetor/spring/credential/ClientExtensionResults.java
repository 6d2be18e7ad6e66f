/*
 * Bundles up to four optional extension results and writes each one as a nested Parcelable under
 * field numbers 1 to 4, with CREATOR handling the reverse. Any of the four may be null, and
 * equality and hashing cover all four.
 */
package io.selmetor.spring.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Holds the results returned by the client extensions.
 */
public class ClientExtensionResults extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<ClientExtensionResults> CREATOR = new CompositeRecordCreator();
    @Nullable
    public final ListExtension appIdExtension;
    @Nullable
    public final BytePair credPropsExtension;
    @Nullable
    public final ResidentKeyResult residentKeyResult;
    @Nullable
    public final FlagPayload largeBlobExtension;

    /**
     * Stores the references exactly as given with no checks, so an instance with all four values
     * null is allowed.
     */
    public ClientExtensionResults(@Nullable ListExtension appIdExtension,
                                  @Nullable BytePair credPropsExtension, @Nullable ResidentKeyResult residentKeyResult,
                                  @Nullable FlagPayload largeBlobExtension) {
        this.appIdExtension = appIdExtension;
        this.credPropsExtension = credPropsExtension;
        this.residentKeyResult = residentKeyResult;
        this.largeBlobExtension = largeBlobExtension;
    }

    @Nullable
    public ResidentKeyResult getResidentKeyResult() {
        return residentKeyResult;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof ClientExtensionResults)) {
            return false;
        }

        ClientExtensionResults other = (ClientExtensionResults) o;
        // Each of the four fields is compared through ObjectUtils.equal, so two results differ as
        // soon as any one extension differs; hashCode covers the same four fields.
        return ObjectUtils.equal(appIdExtension, other.appIdExtension)
                && ObjectUtils.equal(credPropsExtension, other.credPropsExtension)
                && ObjectUtils.equal(residentKeyResult, other.residentKeyResult)
                && ObjectUtils.equal(largeBlobExtension, other.largeBlobExtension);
    }

    @Nullable
    public ListExtension getAppIdExtension() {
        return appIdExtension;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(appIdExtension, credPropsExtension, residentKeyResult, largeBlobExtension);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int safeParcelerStart = ParcelWriter.beginObjectHeader(dest);
        // Getters and direct field reads are mixed here but yield the same references; the field
        // numbers 1 to 4 follow the constructor's argument order and fix the parcel layout.
        ParcelWriter.writeParcelable(dest, 1, getAppIdExtension(), flags, false);
        ParcelWriter.writeParcelable(dest, 2, credPropsExtension, flags, false);
        ParcelWriter.writeParcelable(dest, 3, getResidentKeyResult(), flags, false);
        ParcelWriter.writeParcelable(dest, 4, largeBlobExtension, flags, false);
        ParcelWriter.finishObjectHeader(dest, safeParcelerStart);
    }
}
