package io.selmetor.spring.auth3;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * 帳號選項
 *
 */
public class AuthOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AuthOptions> CREATOR = new FederatedCredentialCreator();

    public final @Nullable String email;

    public final @Nullable String continueUrl;

    public final boolean missingEmail;

    public final boolean missingContinueUri;
    public final @Nullable Uri continueUri;

    public AuthOptions ( @Nullable String email
            , @Nullable String continueUrl
            , boolean missingEmail
            , boolean missingContinueUri
    ) {
        this.email = email;
        this.continueUrl = continueUrl;
        this.missingEmail = missingEmail;
        this.missingContinueUri = missingContinueUri;

        // Derived once here: a null or empty continueUrl gives a null continueUri, and any other
        // text goes through Uri.parse.
        this.continueUri = TextUtils.isEmpty( continueUrl ) ? null : Uri.parse( continueUrl );
    }

    /**
     *  Writes the contents of this AuthOptions instance to a Parcel object.
     *
     * @param parcel The Parcel that the instance should be written to.
     * @param flags Additional flags about the writing process. May be either 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public final void writeToParcel ( @NonNull Parcel parcel, int flags ) {
        // Field ids run from 2 to 5 with no id 1. The matching creator must read the same ids, so
        // renumbering breaks parcels that were already written.
        int pos = ParcelWriter.beginObjectHeader( parcel );
        ParcelWriter.writeString( parcel,2, getEmail(), false );
        ParcelWriter.writeString( parcel,3, continueUrl, false );
        ParcelWriter.writeBoolean( parcel,4, missingEmail );
        ParcelWriter.writeBoolean( parcel,5, missingContinueUri );
        ParcelWriter.finishObjectHeader( parcel, pos );
    }

    /**
     * The email address specified, or null if no email address has been specified.
     *
     * @return email address, or null if no email address has been specified.
     */
    @Nullable
    public String getEmail () {
        return email;
    }

    /**
     * The continue URL as a {@link Uri} object specified, or null if no continue URL has been specified.
     *
     * @return continue URL, or null if no continue URL has been specified.
     */
    @Nullable
    public Uri getContinueUri () {
        return continueUri;
    }

    /**
     * Indicates whether the email was set to null on the builder.
     *
     * @return true if the email was set to null; false otherwise.
     */
    public final boolean isMissingEmail () {
        return missingEmail;
    }

    /**
     * The continue URL as a string specified, or null if no continue URL has been specified.
     *
     * @return {@link String} URL, or null if no continue URL has been specified.
     */
    @Nullable
    public final String getContinueUrl () {
        return continueUrl;
    }

    /**
     * Indicates whether the continue URI was set to null on the builder.
     *
     * @return true if the continue URI was set to null; false otherwise.
     */
    public final boolean isMissingContinueUri () {
        return missingContinueUri;
    }

    /**
     * Builder helper class for constructing {@link AuthOptions} instances.
     *
     */
    public static class Builder {
        public @Nullable String email;
        public @Nullable Uri continueUri;
        /**
         * These flags are set only when a setter receives null. Nothing clears them, even if a
         * later call passes a value.
         */
        public boolean missingEmail;
        public boolean missingContinueUri;

        /**
         * Creates an {@link AuthOptions} object with the values set on this builder instance.
         *
         * @return an instance of {@link AuthOptions}
         */
        @NonNull
        public AuthOptions build () {
            // The Uri goes back to text here, and the constructor parses that text again to fill
            // continueUri.
            return new AuthOptions( email, continueUri == null ? null : continueUri.toString(), missingEmail, missingContinueUri );
        }

        /**
         * 设置电子邮件地址；传入 null 时标记为缺少电子邮件。
         *
         * @param email 电子邮件地址。
         * @return 此构建器的引用，用于链接调用。
         */
        @NonNull
        public Builder setEmail ( @Nullable String email ) {
            // A null email keeps any earlier value and only raises missingEmail.
            if ( email == null ) {
                missingEmail = true;
            }
            else {
                this.email = email;
            }
            return this;
        }

        /**
         * 设置继续 URI；传入 null 时标记为缺少继续 URI。
         *
         * @param uri 继续 URI。
         * @return 此构建器的引用，用于链接调用。
         */
        @NonNull
        public Builder setContinueUri ( @Nullable Uri uri ) {
            // A null uri keeps any earlier value and only raises missingContinueUri.
            if ( uri == null ) {
                missingContinueUri = true;
            }
            else {
                this.continueUri = uri;
            }
            return this;
        }
    }
}
