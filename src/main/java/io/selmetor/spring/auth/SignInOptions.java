/*
 * Holds immutable sign-in request settings that can be sent across processes as Android
 * Parcelables. SignInOptions bundles four nested option objects (TokenRequest, ToggleOption,
 * SecretData, PhoneVerification) with an account name, a force-refresh flag and a request code.
 * Each class is built through a mutable Builder whose build() calls a constructor that checks
 * argument rules and can throw. Each class writes itself field by field between
 * ParcelWriter.beginObjectHeader and finishObjectHeader. The static CREATOR objects read instances
 * back from a Parcel. toBuilder turns a finished SignInOptions back into an editable Builder.
 */
package io.selmetor.spring.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.connection.ObjectUtils;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once in the constructor, so an instance can be shared after
 * building. The secretData and phoneVerification fields are never null, because the constructor
 * replaces null arguments with disabled defaults.
 */
public final class SignInOptions extends AbstractSafeParcelable {

     /**
      * Passed through the Builder and toBuilder, compared in equals, and written as parcel field
      * 5. It is not part of hashCode.
      */
     public final int requestCode;
     /**
      * Android looks up a Parcelable's static field by the exact name CREATOR to rebuild instances
      * from a Parcel. TokenRequest's constructor also reads this field.
      */
     public static final Parcelable.Creator<SignInOptions> CREATOR = new CredentialResponseCreator();

    /**
     * Configuration details for Token.
     *
     * @see SignInOptions.Builder#setTokenRequest(TokenRequest)
     */
    public static final class TokenRequest extends AbstractSafeParcelable {
        /**
         * Builder for {@link TokenRequest}.
         */
        public static final class Builder {
            /**
             * These fields are public, so callers may set them directly. Only requestIdToken has a
             * setter method. No value is checked until build() reaches the TokenRequest
             * constructor.
             */
            public boolean requestIdToken;
            @Nullable
            public String serverClientId;
            @Nullable
            public String accountHint;
            public boolean filterByAuthorizedAccounts;
            @Nullable
            public String hostedDomain;
            @Nullable
            public List<String> scopes;
            public boolean requestVerifiedPhoneNumber;

            /**
             * With these defaults the build succeeds: filterByAuthorizedAccounts is true but
             * requestVerifiedPhoneNumber is false. If a caller sets requestVerifiedPhoneNumber to
             * true, it must also set filterByAuthorizedAccounts to false, or build() throws.
             */
            public Builder() {
                this.requestIdToken = false;
                this.serverClientId = null;
                this.accountHint = null;
                this.filterByAuthorizedAccounts = true;
                this.hostedDomain = null;
                this.scopes = null;
                this.requestVerifiedPhoneNumber = false;
            }

            /**
             * Specifies whether an ID token is requested.
             */
            @NonNull
            public Builder setRequestIdToken(
                    final boolean requestIdToken) {
                this.requestIdToken = requestIdToken;
                return this;
            }

            /**
             * Creates a new {@link TokenRequest} object from this builder.
             */
            @NonNull
            public TokenRequest build() {
                // All validation, scope copying and scope sorting happen in the constructor. So
                // this call can throw, and the builder itself stays unchanged and reusable.
                return new TokenRequest(
                        requestIdToken,
                        serverClientId,
                        accountHint,
                        filterByAuthorizedAccounts,
                        hostedDomain,
                        scopes,
                        requestVerifiedPhoneNumber);
            }
        }

        /**
         * Used by Android to recreate a TokenRequest from the fields written in writeToParcel.
         */
        public static final Parcelable.Creator<TokenRequest> CREATOR = new ProfileInfoCreator();
        /**
         * scopes is either null or a non-empty, sorted copy of the caller's list. It is never an
         * empty list.
         */
        public final boolean requestIdToken;
        @Nullable
        public final String serverClientId;
        @Nullable
        public final String accountHint;
        public final boolean filterByAuthorizedAccounts;
        @Nullable
        public final String hostedDomain;
        @Nullable
        public final List<String> scopes;
        public final boolean requestVerifiedPhoneNumber;

        /**
         * Get a new {@link Builder} for {@link TokenRequest}.
         */
        @NonNull
        public static Builder builder() {
            return new Builder();
        }

        public boolean isFilterByAuthorizedAccounts() {
            return filterByAuthorizedAccounts;
        }

        /**
         * Returns the account hint, if any.
         */
        @Nullable
        public String getAccountHint() {
            return accountHint;
        }

        /**
         * Returns the requested scopes in sorted order, or null if none were given.
         */
        @Nullable
        public List<String> getScopes() {
            return scopes;
        }

        /**
         * Returns the server client ID; it is required when an ID token is requested.
         */
        @Nullable
        public String getServerClientId() {
            return serverClientId;
        }

        /**
         * Returns whether an ID token is requested.
         */
        public boolean isRequestIdToken() {
            return requestIdToken;
        }

        /**
         * Returns whether a verified phone number is requested.
         */
        @Deprecated
        public boolean isRequestVerifiedPhoneNumber() {
            return requestVerifiedPhoneNumber;
        }

        /**
         * Returns the hosted domain, if any.
         */
        @Nullable
        public String getHostedDomain() {
            return hostedDomain;
        }


		/**
		 * The checks run before the fields depend on them. A rejected combination throws before
		 * the object is fully assigned, so an invalid TokenRequest cannot be built.
		 */
		public TokenRequest(
                final boolean requestIdToken,
                @Nullable final String serverClientId,
                @Nullable final String accountHint,
                final boolean filterByAuthorizedAccounts,
                @Nullable final String hostedDomain,
                @Nullable final List<String> scopes,
                final boolean requestVerifiedPhoneNumber) {

            // The check rejects only the case where both flags are true. For example, (true,
            // false), (false, true) and (false, false) pass, but (true, true) throws with the
            // given message.
            Preconditions.checkArgument(!filterByAuthorizedAccounts || !requestVerifiedPhoneNumber,
                    "filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be " +
                            "true; the Verified Phone Number feature only works in sign-ups.");

            this.requestIdToken = requestIdToken;
            // serverClientId is required only when an ID token is requested. The default builder
            // has requestIdToken false, so a null serverClientId is accepted there.
            if (requestIdToken) {
                Preconditions.checkNotNullMessage(serverClientId, "serverClientId must be " +
                        "provided if Google ID tokens are requested");
            }
            this.serverClientId = serverClientId;
            this.accountHint = accountHint;
            this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
            // Reading CREATOR makes sure the outer class is initialized.
            Parcelable.Creator<SignInOptions> creator = SignInOptions.CREATOR;
    
            List<String> convertedScopes;
            // Null and empty inputs are both stored as null, so they behave the same. Otherwise
            // the list is copied before sorting, so the caller's list is never reordered. For
            // example, ["profile", "email"] is stored as ["email", "profile"].
            if (scopes == null || scopes.isEmpty()) {
                convertedScopes = null;
            } else {
                convertedScopes = new ArrayList<>(scopes);
                Collections.sort(convertedScopes);
            }
            this.scopes = convertedScopes;
            this.hostedDomain = hostedDomain;
            this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
        }

        /**
         * The constructor sorts and normalises scopes. So two requests whose scopes differ only in
         * order compare equal, and so do an empty list and null, since both became null.
         */
        @Override
        public boolean equals(
                final @Nullable Object obj) {
            if (!(obj instanceof TokenRequest)) {
                return false;
            }

            final TokenRequest that = (TokenRequest) obj;
            return this.requestIdToken == that.requestIdToken
                    && ObjectUtils.equal(this.serverClientId, that.serverClientId)
                    && ObjectUtils.equal(this.accountHint, that.accountHint)
                    && this.filterByAuthorizedAccounts == that.filterByAuthorizedAccounts
                    && ObjectUtils.equal(this.hostedDomain, that.hostedDomain)
                    && ObjectUtils.equal(this.scopes, that.scopes)
                    && this.requestVerifiedPhoneNumber == that.requestVerifiedPhoneNumber;
        }

        @Override
        public int hashCode() {
            // Hashes exactly the seven fields that equals compares, so equal requests always get
            // equal hashes.
            return ObjectUtils.hash(
                    this.requestIdToken,
                    this.serverClientId,
                    this.accountHint,
                    this.filterByAuthorizedAccounts,
                    this.hostedDomain,
                    this.scopes,
                    this.requestVerifiedPhoneNumber);
        }

        @Override
        public void writeToParcel(
                @NonNull
                final Parcel dest,
                final int flags) {
            // beginObjectHeader returns a start position that must be handed to
            // finishObjectHeader. Every field write must sit between these two calls. The numbers
            // 1 to 7 tag each field, so a reader depends on them staying the same.
            int realStart = ParcelWriter.beginObjectHeader(dest);
            ParcelWriter.writeBoolean(dest, 1, isRequestIdToken());
            ParcelWriter.writeString(dest, 2, getServerClientId(),
                    false);
            ParcelWriter.writeString(dest, 3, getAccountHint(),
                    false);
            ParcelWriter.writeBoolean(dest, 4, isFilterByAuthorizedAccounts());
            ParcelWriter.writeString(dest, 5, getHostedDomain(),
                    false);
            // Writes the sorted copy, or null when no scopes were given.
            ParcelWriter.writeStringList(dest, 6, getScopes(), false);
            ParcelWriter.writeBoolean(dest, 7, isRequestVerifiedPhoneNumber());
            ParcelWriter.finishObjectHeader(dest, realStart);
        }
    }

    /**
     * Configuration details for a ToggleOption.
     *
     * @see SignInOptions.Builder#setToggle(ToggleOption)
     */
    public static final class ToggleOption extends AbstractSafeParcelable {
        /**
         * Builder for {@link ToggleOption}.
         */
        public static final class Builder {
            /**
             * Public field, so it can be set directly or through setEnabled. It defaults to false.
             */
            public boolean enabled;

            public Builder() {
                this.enabled = false;
            }

            /**
             * Specifies whether the option is enabled.
             */
            @NonNull
            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            /**
             * Creates a new {@link ToggleOption} object from this builder.
             */
            @NonNull
            public ToggleOption build() {
                return new ToggleOption(enabled);
            }
        }
		/**
		 * Used by Android to recreate a ToggleOption from the single boolean written in
		 * writeToParcel.
		 */
		public static final Parcelable.Creator<ToggleOption> CREATOR = new ResponseFlagCreator();
        public final boolean enabled;

        /**
         * Get a new {@link Builder} for {@link ToggleOption}.
         */
        public static Builder builder() {
            return new Builder();
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * There is no validation here, because both true and false are valid states.
         */
        public ToggleOption(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean equals(final @Nullable Object obj) {
            if (!(obj instanceof ToggleOption)) {
                return false;
            }

            ToggleOption that = (ToggleOption) obj;
            return this.enabled == that.enabled;
        }

        @Override
        public int hashCode() {
            // Hashes the one field that equals compares.
            return ObjectUtils.hash(this.enabled);
        }

        @Override
        public void writeToParcel(
                @NonNull
                final Parcel dest,
                final int flags) {
            // The whole object is one boolean under field id 1, inside the same header and footer
            // pattern as the other classes.
            int realStart = ParcelWriter.beginObjectHeader(dest);
            ParcelWriter.writeBoolean(dest, 1, isEnabled());
            ParcelWriter.finishObjectHeader(dest, realStart);
        }
    }

    /**
     * Configuration details for a Secret data.
     *
     * @see SignInOptions.Builder#setSecretData(SecretData)
     */
    @Deprecated
    public static final class SecretData extends AbstractSafeParcelable {
        /**
         * Builder for {@link SecretData}.
         */
        public static final class Builder {
            /**
             * secret and label have no setter methods. Callers must assign these public fields
             * directly. Both stay null unless assigned, and null is accepted only while enabled is
             * false.
             */
            public boolean enabled;
            public byte[] secret;
            public String label;

            public Builder() {
                this.enabled = false;
            }

            /**
             * Specifies whether secret data is enabled.
             */
            @NonNull
            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            /**
             * Creates a new {@link SecretData} object from this builder.
             */
            @NonNull
            public SecretData build() {
                // Values are checked in the SecretData constructor. Building with enabled true and
                // a missing secret or label throws.
                return new SecretData(enabled, secret, label);
            }
        }

        public static final Parcelable.Creator<SecretData> CREATOR = new SecretDataCreator();
        public final boolean enabled;
        /**
         * The array passed in is stored as given. equals and hashCode read the array's contents,
         * not its identity.
         */
        public final byte[] secret;
        public final String label;

        /**
         * Get a new {@link Builder} for {@link SecretData}.
         */
        public static Builder builder() {
            return new Builder();
        }

        public boolean isEnabled() {
            return enabled;
        }

        @NonNull
        public byte[] getSecret() {
            return secret;
        }

        @NonNull
        public String getLabel() {
            return label;
        }

        /**
         * secret and label are required only when enabled is true. A disabled instance, such as
         * the default built in SignInOptions, may hold null for both.
         */
        public SecretData(boolean enabled, byte[] secret, String label) {
            if (enabled) {
                Preconditions.checkNotNull(secret);
                Preconditions.checkNotNull(label);
            }
            this.enabled = enabled;
            this.secret = secret;
            this.label = label;
        }

        /**
         * Compares the byte arrays by content with Arrays.equals, which also treats two null
         * arrays as equal. label is compared null-safely: the labels match if they are the same
         * reference or if a non-null label equals the other.
         */
        @Override
        public boolean equals(
                final @Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SecretData)) {
                return false;
            }

            SecretData that = (SecretData) obj;
            return this.enabled == that.enabled
                    && Arrays.equals(this.secret, that.secret)
                    && (this.label == that.label ||
                    (this.label != null && this.label.equals(that.label)));
        }

        @Override
        public int hashCode() {
            // Hashes enabled and label through Arrays.hashCode, then multiplies by 31 and adds the
            // content hash of secret. Arrays.hashCode gives 0 for a null array, so a disabled
            // default's hash depends only on enabled and label.
            Object[] tmp = new Object[2];
            tmp[0] = this.enabled;
            tmp[1] = this.label;
            int codeSeed = Arrays.hashCode(tmp);
            return codeSeed * 31 + Arrays.hashCode(this.secret);
        }

        @Override
        public void writeToParcel(
                @NonNull
                final Parcel dest,
                final int flags) {
            // Writes enabled, secret and label as fields 1, 2 and 3, between the same header and
            // footer calls.
            int realStart = ParcelWriter.beginObjectHeader(dest);
            ParcelWriter.writeBoolean(dest, 1, isEnabled());
            ParcelWriter.writeByteArray(
                    dest, 2, getSecret(), false);
            ParcelWriter.writeString(dest, 3, getLabel(),
                    false);
            ParcelWriter.finishObjectHeader(dest, realStart);
        }
    }

    /**
     * Configuration details for phone verification.
     *
     * @see SignInOptions.Builder#setPhoneVerification(PhoneVerification)
     */
    public static final class PhoneVerification extends AbstractSafeParcelable{
        /**
         * Builder for {@link PhoneVerification}.
         */
        public static final class Builder {
            /**
             * phoneNumber has no setter method. It must be assigned directly, and it stays null
             * unless set. This is acceptable only while enabled is false.
             */
            public boolean enabled;
            public String phoneNumber;

            public Builder() {
                this.enabled = false;
            }

            /**
             * Specifies whether phone verification is enabled.
             */
            @NonNull
            public Builder setEnabled(boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            /**
             * Creates a new {@link PhoneVerification} object from this builder.
             */
            @NonNull
            public PhoneVerification build() {
                // A missing phoneNumber is rejected in the constructor only when enabled is true.
                return new PhoneVerification(enabled, phoneNumber);
            }
        }

        public static final Parcelable.Creator<PhoneVerification> CREATOR = new PhoneVerificationCreator();
        public final boolean enabled;
        public final String phoneNumber;

        /**
         * Get a new {@link Builder} for {@link PhoneVerification}.
         */
        public static Builder builder() {
            return new Builder();
        }

        public boolean isEnabled() {
            return enabled;
        }

        @NonNull
        public String getPhoneNumber() {
            return phoneNumber;
        }

        /**
         * phoneNumber is required only when verification is enabled. A disabled instance may carry
         * null.
         */
        public PhoneVerification(boolean enabled, String phoneNumber) {
            if (enabled) {
                Preconditions.checkNotNull(phoneNumber);
            }
            this.enabled = enabled;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public boolean equals(final @Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PhoneVerification)) {
                return false;
            }

            PhoneVerification that = (PhoneVerification) obj;
            // A null-safe comparison of phoneNumber lets two disabled defaults with null numbers
            // compare equal.
            return
                    this.enabled == that.enabled
                    && ObjectUtils.equal(this.phoneNumber, that.phoneNumber);
        }

        @Override
        public int hashCode() {
            return ObjectUtils.hash(this.enabled, this.phoneNumber);
        }

        @Override
        public void writeToParcel(
                @NonNull final Parcel dest,
                final int flags) {
            // Writes enabled as field 1 and phoneNumber as field 2.
            int realStart = ParcelWriter.beginObjectHeader(dest);
            ParcelWriter.writeBoolean(dest, 1, isEnabled());
            ParcelWriter.writeString(dest, 2, getPhoneNumber(),
                    false);
            ParcelWriter.finishObjectHeader(dest, realStart);
        }
    }

    /**
     * Builder for {@link SignInOptions}.
     */
    public static final class Builder {
        /**
         * Fields not set in the constructor keep Java's defaults: accountName null, forceRefresh
         * false and requestCode 0.
         */
        public ToggleOption toggle;
        public TokenRequest tokenRequest;
        @Nullable
        public String accountName;
        public boolean forceRefresh;
        public int requestCode;
        public SecretData secretData;
        public PhoneVerification phoneVerification;

        /**
         * The default TokenRequest does not request an ID token, so it builds without a
         * serverClientId. The default SecretData and PhoneVerification build without a secret,
         * label or phone number, because they are disabled.
         */
        public Builder() {
            // Every option starts as a disabled default.
            this.toggle = ToggleOption.builder().setEnabled(false).build();
            this.tokenRequest = TokenRequest.builder().setRequestIdToken(false).build();
            this.secretData = SecretData.builder().setEnabled(false).build();
            this.phoneVerification = PhoneVerification.builder().setEnabled(false).build();
        }

        /**
         * Specifies the account name.
         */
        @NonNull
        public final Builder setAccountName(
                @NonNull
                final String accountName) {
            this.accountName = accountName;
            return this;
        }

        /**
         * Sets the force refresh flag.
         */
        @NonNull
        public Builder setForceRefresh(
                final boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        /**
         * Specifies ToggleOption data request details.
         */
        @NonNull
        public Builder setToggle(
                @NonNull
                final SignInOptions.ToggleOption toggle) {
            // Rejects null at the time of the call instead of leaving the failure to the
            // SignInOptions constructor.
            Preconditions.checkNotNull(toggle);
            this.toggle = toggle;
            return this;
        }

        /**
         * Specifies Token data request details.
         */
        @NonNull
        public Builder setTokenRequest(
                @NonNull
                final SignInOptions.TokenRequest tokenRequest) {
            // Same early null check as setToggle. The default set in the constructor stays in
            // place until a non-null replacement is given.
            Preconditions.checkNotNull(tokenRequest);
            this.tokenRequest = tokenRequest;
            return this;
        }

        /**
         * Configuration details for secret data.
         */
        @Deprecated
        @NonNull
        public SignInOptions.Builder setSecretData(
                @NonNull
                final SignInOptions.SecretData secretData) {
            // Rejects null here. The SignInOptions constructor would otherwise replace a null
            // secretData with a disabled default.
            Preconditions.checkNotNull(secretData);
            this.secretData = secretData;
            return this;
        }

        /**
         * Configuration details for phone verification.
         */
        @NonNull
        public Builder setPhoneVerification(
                @NonNull
                final SignInOptions.PhoneVerification phoneVerification) {
            // Same pattern as setSecretData, for the phone verification option.
            Preconditions.checkNotNull(phoneVerification);
            this.phoneVerification = phoneVerification;
            return this;
        }

        @NonNull
        public final Builder setRequestCode(
                final int requestCode) {
            // Any int is accepted, with no range check. The value is carried into equals and
            // parcel field 5.
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Creates a new {@link io.selmetor.spring.auth.SignInOptions} object from
         * this builder.
         */
        @NonNull
        public SignInOptions build() {

    
            // The SignInOptions constructor checks that toggle and tokenRequest are not null. It
            // fills a null secretData or phoneVerification with a disabled default, so build()
            // succeeds even if those public fields were cleared.
            return new SignInOptions(
                    toggle,
                    tokenRequest,
                    accountName,
                    forceRefresh,
                    requestCode,
                    secretData,
                    phoneVerification);
        }
    }

    /**
     * Each call returns a fresh Builder with the disabled defaults.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a {@link Builder} for {@link io.selmetor.spring.auth.SignInOptions}
     * initialized with the properties of the given {@link io.selmetor.spring.auth.SignInOptions}.
     */
    @NonNull
    public static Builder toBuilder(@NonNull final SignInOptions signInOptions) {
        // Copies every option from the given instance into a new Builder, so a caller can change
        // one setting and rebuild. Unchanged fields are carried over as the same objects.
        Preconditions.checkNotNull(signInOptions);
        Builder builder = builder();
        builder.setTokenRequest(signInOptions.getTokenRequest());
        builder.setToggle(signInOptions.getToggle());
        builder.setForceRefresh(signInOptions.forceRefresh);
        builder.setRequestCode(signInOptions.requestCode);
        // The deprecated setter is still used so that the secret data survives the round trip
        // through the builder.
        builder.setSecretData(signInOptions.getSecretData());
        builder.setPhoneVerification(signInOptions.getPhoneVerification());

        // setAccountName expects a non-null value. Skipping it when the account name is null
        // leaves the builder's field at its default of null, so the result is the same.
        String accountName = signInOptions.accountName;
        if (accountName != null) {
            builder.setAccountName(accountName);
        }

        return builder;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    @NonNull
    public ToggleOption getToggle() {
        return toggle;
    }

    @NonNull
    public TokenRequest getTokenRequest() {
        return tokenRequest;
    }

    @NonNull
    public SecretData getSecretData() {
        return secretData;
    }

    @NonNull
    public PhoneVerification getPhoneVerification() {
        return phoneVerification;
    }

    /**
     * May be null. It is written as parcel field 3 and compared null-safely in equals.
     */
    @Nullable
    public final String accountName;
    public final boolean forceRefresh;
    public final ToggleOption toggle;
    public final TokenRequest tokenRequest;
    public final SecretData secretData;
    public final PhoneVerification phoneVerification;

    /**
     * Requires non-null toggle and tokenRequest. It accepts null for the deprecated and optional
     * parts and swaps in disabled instances, so the non-null getters hold for every built
     * instance.
     */
    public SignInOptions(
            @NonNull
            final ToggleOption toggle,
            @NonNull
            final TokenRequest tokenRequest,
            @Nullable
            final String accountName,
            final boolean forceRefresh,
            final int requestCode,
            @Nullable
            SecretData secretData,
            @Nullable
            PhoneVerification phoneVerification
            ) {
        Preconditions.checkNotNull(toggle);
        this.toggle = toggle;
        Preconditions.checkNotNull(tokenRequest);
        this.tokenRequest = tokenRequest;
        this.accountName = accountName;
        this.forceRefresh = forceRefresh;
        this.requestCode = requestCode;

        // Replacing null with a disabled default keeps equals, hashCode and writeToParcel from
        // ever dealing with a null option. For example, passing null gives an object equal to one
        // built with the Builder's own disabled SecretData.
        if (secretData == null) {
            secretData = SecretData.builder().setEnabled(false).build();
        }
        this.secretData = secretData;

        if (phoneVerification == null) {
            phoneVerification = PhoneVerification.builder().setEnabled(false).build();
        }
        this.phoneVerification = phoneVerification;

    }
    @Override
    public boolean equals(
            final @Nullable Object obj) {
        // Compares all seven fields, including requestCode. Nested options are compared through
        // their own equals methods.
        if (!(obj instanceof SignInOptions)) {
            return false;
        }

        SignInOptions that = (SignInOptions) obj;
        return
                ObjectUtils.equal(this.toggle, that.toggle)
                && ObjectUtils.equal(this.tokenRequest, that.tokenRequest)
                && ObjectUtils.equal(this.secretData, that.secretData)
                && ObjectUtils.equal(this.phoneVerification, that.phoneVerification)
                && ObjectUtils.equal(this.accountName, that.accountName)
                && this.forceRefresh == that.forceRefresh
                && this.requestCode == that.requestCode;
    }


    @Override
    public int hashCode() {
        // requestCode is not hashed. Objects that differ only in requestCode share a hash, but
        // equal objects still always hash alike.
        return ObjectUtils.hash(
                this.toggle,
                this.tokenRequest,
                this.secretData,
                this.phoneVerification,
                this.accountName,
                this.forceRefresh);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Nested options are written as parcelables under ids 1, 2, 6 and 7, and the flags
        // argument is passed on to them. The plain fields use ids 3, 4 and 5. Every write sits
        // between the header and footer calls.
        int realStart = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeParcelable(dest, 1, getToggle(), flags,
                false);
        ParcelWriter.writeParcelable(dest, 2, getTokenRequest(), flags,
                false);
        ParcelWriter.writeString(dest, 3, accountName,
                false);
        ParcelWriter.writeBoolean(dest, 4, isForceRefresh());
        ParcelWriter.writeInt(dest, 5, requestCode);
        ParcelWriter.writeParcelable(dest, 6, getSecretData(), flags,
                false);
        ParcelWriter.writeParcelable(dest, 7, getPhoneVerification(), flags,
                false);
        ParcelWriter.finishObjectHeader(dest, realStart);
    }
}
