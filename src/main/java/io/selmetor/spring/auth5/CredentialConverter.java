/*
 * Turns an AuthCredential2 into a zzaev request. It tests the credential's runtime class against
 * six credential types in a fixed order and delegates to that type's static converter. The
 * optional tenantId is passed unchanged to whichever converter is chosen.
 */
package io.selmetor.spring.auth5;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzaev;

import io.selmetor.spring.auth3.AuthCredential2;
import io.selmetor.spring.auth3.CredentialImpl;
import io.selmetor.spring.auth3.FacebookCredential;
import io.selmetor.spring.auth3.GitHubAuthCredential;
import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.auth3.PlayGamesCredential;
import io.selmetor.spring.auth3.TwitterAuthCredential;
import io.selmetor.spring.connection.Preconditions;

public final class CredentialConverter {
   @NonNull
   public static zzaev convertCredential(AuthCredential2 cred, @Nullable String tenantId) {
      Preconditions.checkNotNull(cred);
      // Branches run top to bottom and the first match wins. A class that extends or implements
      // more than one listed type goes to the earliest branch, so reordering these checks changes
      // which converter handles it.
      if (CredentialImpl.class.isAssignableFrom(cred.getClass())) {
         return CredentialImpl.toCredentialRequest((CredentialImpl) cred, tenantId);
      } else if (FacebookCredential.class.isAssignableFrom(cred.getClass())) {
         return FacebookCredential.toProtoRequest((FacebookCredential) cred, tenantId);
      } else if (TwitterAuthCredential.class.isAssignableFrom(cred.getClass())) {
         return TwitterAuthCredential.toAuthRequest((TwitterAuthCredential) cred, tenantId);
      } else if (GitHubAuthCredential.class.isAssignableFrom(cred.getClass())) {
         return GitHubAuthCredential.toRequest((GitHubAuthCredential) cred, tenantId);
      } else if (PlayGamesCredential.class.isAssignableFrom(cred.getClass())) {
         return PlayGamesCredential.toRequest((PlayGamesCredential) cred, tenantId);
      } else if (OAuthCredential.class.isAssignableFrom(cred.getClass())) {
         return OAuthCredential.toSignInCredential((OAuthCredential) cred, tenantId);
      } else {
         // Reached for any other runtime type, including AuthCredential2 implementations that are
         // none of the six listed types.
         throw new IllegalArgumentException("Unsupported credential type.");
      }
   }
}
