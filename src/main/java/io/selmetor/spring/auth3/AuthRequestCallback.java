/*
 * Holds the settings for an action-code request and writes them to a parcel as ten numbered fields
 * inside an object header. Most fields are final and fixed at construction. Locale and requestType
 * can be changed afterwards, and writeToParcel writes whatever they hold at that moment.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Settings of an action-code request (continue url, apps to open it in, whether the app handles
 * the code). Field ids 1 to 10 follow the constructor order that ProfileInfoCreator reads back.
 */
public class AuthRequestCallback extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AuthRequestCallback> CREATOR = new ProfileInfoCreator();

    public final String url;
    @Nullable
    public final String iosBundleId;
    @Nullable
    public final String iosAppStoreId;
    @Nullable
    public final String androidPackageName;
    public final boolean androidInstallApp;
    @Nullable
    public final String androidMinimumVersion;
    public final boolean handleCodeInApp;
    @Nullable
    public String locale;
    public int requestType;
    @Nullable
    public final String linkDomain;

    /**
     * Stores every argument without checks. The url is not marked nullable, but a null is stored
     * as given.
     */
    public AuthRequestCallback(String url, @Nullable String iosBundleId, @Nullable String iosAppStoreId,
                               @Nullable String androidPackageName, boolean androidInstallApp,
                               @Nullable String androidMinimumVersion, boolean handleCodeInApp,
                               @Nullable String locale, int requestType, @Nullable String linkDomain) {
        this.url = url;
        this.iosBundleId = iosBundleId;
        this.iosAppStoreId = iosAppStoreId;
        this.androidPackageName = androidPackageName;
        this.androidInstallApp = androidInstallApp;
        this.androidMinimumVersion = androidMinimumVersion;
        this.handleCodeInApp = handleCodeInApp;
        this.locale = locale;
        this.requestType = requestType;
        this.linkDomain = linkDomain;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The position from beginObjectHeader must go back to finishObjectHeader after field 10,
        // and every field write belongs between the two calls.
        int header = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, url, false);
        ParcelWriter.writeString(dest, 2, iosBundleId, false);
        ParcelWriter.writeString(dest, 3, iosAppStoreId, false);
        ParcelWriter.writeString(dest, 4, androidPackageName, false);
        ParcelWriter.writeBoolean(dest, 5, androidInstallApp);
        ParcelWriter.writeString(dest, 6, androidMinimumVersion, false);
        ParcelWriter.writeBoolean(dest, 7, handleCodeInApp);
        ParcelWriter.writeString(dest, 8, locale, false);
        ParcelWriter.writeInt(dest, 9, requestType);
        ParcelWriter.writeString(dest, 10, linkDomain, false);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
