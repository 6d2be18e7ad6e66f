/*
 * Adapts a non-null UserAccount to AuthUserManager by forwarding each operation to the user or to
 * the FirebaseAuth instance for the user's auth. getUserInfo passes false to getIdToken and
 * continues with a TokenContinuation holding this wrapper. The credential update and the provider
 * unlink validate their input and pass the stored user to FirebaseAuth. getProviders returns the
 * user's multi-factor info list.
 */
package io.selmetor.spring.auth5;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.auth3.AuthBase;
import io.selmetor.spring.auth3.AuthUserManager;
import io.selmetor.spring.auth3.BaseAuthProvider;
import io.selmetor.spring.auth3.UserInfoBase;
import io.selmetor.spring.connection.Preconditions;

import java.util.List;

/** Implementation of {@link AuthUserManager} that wraps a {@link UserAccount} instance. */
public final class UserWrapper extends AuthUserManager {

  public final UserAccount user;

  public UserWrapper(UserAccount user) {
    Preconditions.checkNotNull(user);
    this.user = user;
  }

  @Override
  public final Task<BaseAuthProvider> getUserInfo() {
    return user.getIdToken(false).continueWithTask(new TokenContinuation(this));
  }

  @Override
  public final Task<Void> updateCredential(AuthBase credential, @Nullable String displayName) {
    Preconditions.checkNotNull(credential);
    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(this.user.getAuth());
    return firebaseAuth.Ll1(this.user, credential, displayName);
  }

  @Override
  public final Task<Void> unlinkProvider(String provider) {
    // An empty provider is rejected before any auth instance is looked up.
    Preconditions.checkNonEmptyString(provider);
    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance(this.user.getAuth());
    return firebaseAuth.JI1(this.user, provider);
  }

  @Override
  public final List<UserInfoBase> getProviders() {
    return this.user.getMultiFactorInfo();
  }

  public static UserAccount getUser(UserWrapper body) {
    return body.user;
  }
}
