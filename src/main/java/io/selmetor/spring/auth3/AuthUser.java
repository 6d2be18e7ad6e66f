/*
 * Abstract signed-in user. Subclasses supply the profile fields, tokens and stored proto response,
 * and the concrete methods here forward account actions to the FirebaseAuth instance looked up
 * from getAuth(). That lookup happens again on every call, so no instance is cached.
 * linkPhoneNumber, reload and reauthenticate first request a token through li1(this, false). Their
 * real work is then chained as a Task continuation, so it starts only after the token step
 * finishes. Checks through Preconditions run before any FirebaseAuth call is made.
 */
package io.selmetor.spring.auth3;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzadu;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;

public abstract class AuthUser extends AbstractSafeParcelable implements UserInfo {
    @NonNull
    public abstract AuthUser copyUser();

    @NonNull
    public abstract AppRegistry getAuth();

    @Override
    @Nullable
    public abstract String getDisplayName();

    @Override
    @Nullable
    public abstract String getEmail();

    @Nullable
    public abstract List getMfaEnrollments();

    @NonNull
    public abstract AuthUserManager getMultiFactor();

    @Nullable
    public abstract TimedAuthData getMetadata();

    @Override
    @Nullable
    public abstract String getPhoneNumber();

    @Override
    @Nullable
    public abstract Uri getPhotoUrl();

    @NonNull
    public abstract List<? extends UserInfo> getProviderDataList();

    @NonNull
    public abstract String getRefreshToken();

    @Nullable
    public abstract String getTenantId();

    @Override
    @NonNull
    public abstract String getUid();

    public abstract boolean isAnonymous();

    @NonNull
    public abstract AuthUser withProviderData(@NonNull List list);

    @NonNull
    public abstract zzadu getProtoResponse();

    public abstract void setProviderData(@NonNull List list);

    @NonNull
    public abstract String getAccessToken();

    /**
     * Passes the caller's flag to li1. The chained methods below make the same call with false,
     * and ReauthContinuation reads that task's result as an IdTokenResult.
     */
    @NonNull
    public Task<IdTokenResult> getIdToken(boolean z) {
        return FirebaseAuth.getInstance(getAuth()).li1(this, z);
    }

    /**
     * Same as linkPhoneNumber with a null AuthRequestCallback.
     */
    @NonNull
    public Task<Void> linkPhoneNumberDefault(@NonNull String str) {
        return linkPhoneNumber(str, null);
    }

    /**
     * The token step runs first. SignInContinuation then receives this user, the string and the
     * possibly null callback when that task completes.
     */
    @NonNull
    public Task<Void> linkPhoneNumber(@NonNull String str, @Nullable AuthRequestCallback onVerificationStateChangedCallbacks) {
        return FirebaseAuth.getInstance(getAuth()).li1(this, false).continueWithTask(new SignInContinuation(this, str, onVerificationStateChangedCallbacks));
    }

    @NonNull
    public Task<Void> updatePhoneNumber(@NonNull String str) {
        // An empty string is rejected here, before the FirebaseAuth lookup. updateEmail and
        // updatePassword use the same guard.
        Preconditions.checkNonEmptyString(str);
        return FirebaseAuth.getInstance(getAuth()).lj1(this, str);
    }

    /**
     * One FirebaseAuth instance is both the target of Li1 and the argument to
     * AuthCallbackHandler2, so the call and its handler share that instance.
     */
    @NonNull
    public Task<Void> delete() {
        FirebaseAuth instance = FirebaseAuth.getInstance(getAuth());
        return instance.Li1(this, new AuthCallbackHandler2(instance));
    }

    @NonNull
    public Task<Void> sendEmailVerification() {
        return FirebaseAuth.getInstance(getAuth()).il1(this);
    }

    /**
     * ReauthContinuation takes the token from the first task and hands it to iI1, so a failed
     * token step also fails the reload.
     */
    @NonNull
    public Task<Void> reload() {
        return FirebaseAuth.getInstance(getAuth()).li1(this, false).continueWithTask(new ReauthContinuation(this));
    }

    /**
     * Forwards the PhoneAuthCredential to Ij1 without a null check, unlike the credential and
     * provider methods below.
     */
    @NonNull
    public Task<Void> updateProfile(@NonNull PhoneAuthCredential phoneAuthCredential) {
        return FirebaseAuth.getInstance(getAuth()).Ij1(this, phoneAuthCredential);
    }

    @NonNull
    public Task<AssertionResponse> updateEmail(@NonNull String str) {
        Preconditions.checkNonEmptyString(str);
        return FirebaseAuth.getInstance(getAuth()).LI1(this, str);
    }

    @NonNull
    public Task<Void> updatePassword(@NonNull String str) {
        Preconditions.checkNonEmptyString(str);
        return FirebaseAuth.getInstance(getAuth()).ij1(this, str);
    }

    @NonNull
    public Task<Void> reauthenticate(@NonNull AuthRequestCallback twitterAuthCredential) {
        return FirebaseAuth.getInstance(getAuth()).li1(this, false).continueWithTask(new AuthContinuation(this, twitterAuthCredential));
    }

    /**
     * Null-checks the credential and sends it to ji1. linkWithCredential does the same but calls
     * Ji1.
     */
    @NonNull
    public Task<AssertionResponse> reauthenticateWithCredential(@NonNull AuthCredential2 authCredential) {
        Preconditions.checkNotNull(authCredential);
        return FirebaseAuth.getInstance(getAuth()).ji1(this, authCredential);
    }

    /**
     * Both arguments are null-checked and passed to jI1 in the order activity, provider, this
     * user. linkWithProvider uses II1 with the same order.
     */
    @NonNull
    public Task<AssertionResponse> reauthenticateWithProvider(@NonNull Activity activity, @NonNull ActivityCallback provider) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(provider);
        return FirebaseAuth.getInstance(getAuth()).jI1(activity, provider, this);
    }

    @NonNull
    public Task<Void> unlinkProvider(@NonNull AuthOptions str) {
        Preconditions.checkNotNull(str);
        return FirebaseAuth.getInstance(getAuth()).jj1(this, str);
    }

    @NonNull
    public Task<AssertionResponse> linkWithCredential(@NonNull AuthCredential2 authCredential) {
        Preconditions.checkNotNull(authCredential);
        return FirebaseAuth.getInstance(getAuth()).Ji1(this, authCredential);
    }

    @NonNull
    public Task<AssertionResponse> linkWithProvider(@NonNull Activity activity, @NonNull ActivityCallback provider) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(provider);
        return FirebaseAuth.getInstance(getAuth()).II1(activity, provider, this);
    }

    public abstract void setProtoResponse(@NonNull zzadu protoResponse);
}
