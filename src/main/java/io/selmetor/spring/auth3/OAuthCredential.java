/*
 * Holds an OAuth provider's sign-in data: a provider id with an ID token and/or access token, or a
 * prebuilt zzaev web credential, plus an optional pending token, raw nonce and tenant id. The
 * factories check their inputs before building an instance. toSignInCredential turns an instance
 * into a zzaev, and writeToParcel stores the fields under ids 1 to 7 for OAuthCredentialCreator to
 * read back. getProvider and getSignInMethod both return the provider id.
 */
package io.selmetor.spring.auth3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzaev;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Credential holding a generic OAuth provider's ID token and/or access token,
 * or a web sign-in credential.
 */
public final class OAuthCredential extends AuthCredential2 {

  public static final Parcelable.Creator<OAuthCredential> CREATOR = new OAuthCredentialCreator();

  public final String providerId;

  @Nullable
  public final String idToken;

  @Nullable
  public final String accessToken;

  @Nullable
  public final zzaev webCredential;

  @Nullable
  public final String pendingToken;

  @Nullable
  public final String rawNonce;

  // Holder for tenantId to be passed along with the ID token.
  @Nullable
  public final String tenantId;

  public OAuthCredential(
      @Nullable String providerId,
      @Nullable String idToken,
      @Nullable String accessToken,
      @Nullable zzaev webCredential,
      @Nullable String pendingToken,
      @Nullable String rawNonce,
      @Nullable String tenantId) {
    // Every construction path, including reading from a parcel, passes the provider id through
    // zzac.zzc, and fromWebCredential supplies null here.
    this.providerId = zzac.zzc(providerId);
    this.idToken = idToken;
    this.accessToken = accessToken;
    this.webCredential = webCredential;
    this.pendingToken = pendingToken;
    this.rawNonce = rawNonce;
    this.tenantId = tenantId;
  }

  public static OAuthCredential withIdAndAccessToken(
      String providerId, String idToken, String accessToken, @Nullable String pendingToken, @Nullable String rawNonce) {
    Preconditions.checkNotEmpty(providerId, "Must specify a non-empty providerId");
    // Either token alone is enough: for example, a null ID token with access token "abc" passes,
    // while null together with an empty string throws.
    if (TextUtils.isEmpty(idToken) && TextUtils.isEmpty(accessToken)) {
      throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
    }
    return new OAuthCredential(providerId, idToken, accessToken, null, pendingToken, rawNonce, null);
  }

  public static OAuthCredential fromWebCredential(zzaev webSignInCredential) {
    Preconditions.checkNotNullMessage(webSignInCredential, "Must specify a non-null webSignInCredential");
    // Only the web credential is set, so the provider id and both tokens stay null, and
    // toSignInCredential later returns this credential unchanged.
    return new OAuthCredential(null, null, null, webSignInCredential, null, null, null);
  }

  public static zzaev toSignInCredential(OAuthCredential credential, @Nullable String tenantId) {
    Preconditions.checkNotNull(credential);
    // A web credential takes precedence over the separate token fields, so the tenantId argument
    // is ignored in that case.
    if (credential.webCredential != null) {
      return credential.webCredential;
    }
    // The caller's tenantId and this credential's own tenantId are both passed, in separate
    // positions.
    return new zzaev(
        credential.idToken, credential.accessToken, credential.providerId, null, credential.rawNonce, null, tenantId, credential.pendingToken, credential.tenantId);
  }

  @Override
  public AuthCredential2 copy() {
    // Builds a new instance from the same field values; the web credential reference is shared
    // with the original rather than rebuilt.
    return new OAuthCredential(providerId, idToken, accessToken, webCredential, pendingToken, rawNonce, tenantId);
  }

  @Nullable
  public String getAccessToken() {
    return accessToken;
  }

  @Override
  public String getProvider() {
    return providerId;
  }

  @Override
  public String getSignInMethod() {
    return providerId;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    int fieldHeaderStart = ParcelWriter.beginObjectHeader(dest);
    // Field ids 1 to 7 must stay in step with the cases in OAuthCredentialCreator, or values land
    // in the wrong fields when read back.
    ParcelWriter.writeString(dest, 1, providerId, /* appendNull= */ false);
    ParcelWriter.writeString(dest, 2, idToken, /* appendNull= */ false);
    ParcelWriter.writeString(dest, 3, accessToken, /* appendNull= */ false);
    ParcelWriter.writeParcelable(dest, 4, webCredential, flags, /* appendNull= */ false);
    ParcelWriter.writeString(dest, 5, pendingToken, /* appendNull= */ false);
    ParcelWriter.writeString(dest, 6, rawNonce, /* appendNull= */ false);
    ParcelWriter.writeString(dest, 7, tenantId, /* appendNull= */ false);
    ParcelWriter.finishObjectHeader(dest, fieldHeaderStart);
  }
}
