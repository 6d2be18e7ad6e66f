/*
 * Bundles a multi-factor request, an app name, phone and TOTP factor lists, and an optional
 * credential and user, and writes them to a parcel as six tagged fields. getFirebaseAuth finds the
 * auth instance for the stored app name through AppRegistry. linkCredential passes the given
 * credential, the stored request and the stored user to that instance, then continues the returned
 * task with a ResultContinuation that holds this object.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.auth3.AssertionResponse;
import io.selmetor.spring.auth3.AuthBase;
import io.selmetor.spring.auth3.AuthProvider;
import io.selmetor.spring.auth3.BaseAuthProvider;
import io.selmetor.spring.auth3.EnrollmentInfo;
import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.auth3.PhoneFactorInfo;
import io.selmetor.spring.auth3.UserInfoBase;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class SessionResult extends AuthProvider {

  public static final Parcelable.Creator<SessionResult> CREATOR = new SessionResultCreator();

  public final MultiFactorRequest credential;

  public final String appName;
  public final List phoneFactors;
  public final List totpFactors;
  public final OAuthCredential userInfo;
  public final UserAccount extra;

  /**
   * The request and both lists must be non-null and the app name non-empty, while userResponse and
   * additionalUserInfo may be null.
   */
  public SessionResult(
      List<PhoneFactorInfo> phoneFactors,
      MultiFactorRequest factor,
      String appName,
      @Nullable OAuthCredential userResponse,
      @Nullable UserAccount additionalUserInfo,
      List<EnrollmentInfo> totpFactors) {

    Preconditions.checkNotNull(phoneFactors);
    this.phoneFactors = phoneFactors;
    Preconditions.checkNotNull(factor);
    this.credential = factor;
    Preconditions.checkNonEmptyString(appName);
    this.appName = appName;
    this.userInfo = userResponse;
    this.extra = additionalUserInfo;
    Preconditions.checkNotNull(totpFactors);
    this.totpFactors = totpFactors;
  }

  public static OAuthCredential getUserInfo(SessionResult body) {
    return body.userInfo;
  }

  @Override
  public final BaseAuthProvider getUserInfoFactory() {
    return credential;
  }

  @Override
  public final FirebaseAuth getFirebaseAuth() {
    return FirebaseAuth.getInstance(AppRegistry.getApp(this.appName));
  }

  @Override
  public final Task<AssertionResponse> linkCredential(AuthBase arg) {
    FirebaseAuth firestored = this.getFirebaseAuth();
    MultiFactorRequest factor = this.credential;
    UserAccount user = this.extra;
    return firestored.lI1(arg, factor, user).continueWithTask(new ResultContinuation(this));
  }

  @Override
  public final List<UserInfoBase> getProviders() {
    // Copies phone factors first and TOTP factors second into a new list, so changing the result
    // leaves the stored lists untouched. The casts depend on the element types the constructor
    // declares.
    ArrayList<UserInfoBase> result = new ArrayList<>();

    for (PhoneFactorInfo factor : (List<PhoneFactorInfo>) phoneFactors) {
      result.add(factor);
    }

    for (EnrollmentInfo factor : (List<EnrollmentInfo>) totpFactors) {
      result.add(factor);
    }

    return result;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int header = ParcelWriter.beginHeader(dest);
    // Tags do not follow field order: the phone list is tag 1 and the TOTP list is tag 6, with the
    // request, app name, credential and user in between.
    ParcelWriter.writeList(dest, 1, this.phoneFactors, false);
    ParcelWriter.writeParcelable(dest, 2, this.credential, flags, false);
    ParcelWriter.writeString(dest, 3, this.appName, false);
    ParcelWriter.writeParcelable(dest, 4, this.userInfo, flags, false);
    ParcelWriter.writeParcelable(dest, 5, this.extra, flags, false);
    ParcelWriter.writeList(dest, 6, this.totpFactors, false);
    ParcelWriter.finishHeader(dest, header);
  }
}
