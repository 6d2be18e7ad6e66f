/*
 * Holds a multi-factor request's session info, tenant id, phone and TOTP factor lists, and a user,
 * and writes them to a parcel as tagged fields 1 to 5. Instances come from three places:
 * withSessionInfo sets only the session and user, fromFactors sorts factors into the two lists by
 * type and sets the tenant id, and the full constructor sets everything. hasSessionInfo tells the
 * session form apart from the factor form, whose session stays null.
 */
package io.selmetor.spring.auth5;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.auth3.BaseAuthProvider;
import io.selmetor.spring.auth3.EnrollmentInfo;
import io.selmetor.spring.auth3.PhoneFactorInfo;
import io.selmetor.spring.auth3.UserInfoBase;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class MultiFactorRequest extends BaseAuthProvider {

  public static final Parcelable.Creator<MultiFactorRequest> CREATOR = new MultiFactorRequestCreator();

  @Nullable public String sessionInfo;
  @Nullable public String tenantId;
  /** List of phone factors. */
  @Nullable public List phoneFactors;
  /** List of TOTP factors. */
  @Nullable public List totpFactors;
  @Nullable public UserAccount userInfo;

  public MultiFactorRequest() {}

  /**
   * An empty session string is rejected by Preconditions before any object is built, and the
   * tenant id and both factor lists stay null.
   */
  public static MultiFactorRequest withSessionInfo(
      String sessionInfo, @Nullable UserAccount user) {
    Preconditions.checkNonEmptyString(sessionInfo);
    MultiFactorRequest request = new MultiFactorRequest();
    request.sessionInfo = sessionInfo;
    request.userInfo = user;
    return request;
  }

  /**
   * The tag numbers written here are the keys a reading creator dispatches on, so renumbering or
   * reordering them changes the parcel layout.
   */
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int header = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeString(dest, 1, this.sessionInfo, false);
    ParcelWriter.writeString(dest, 2, this.tenantId, false);
    ParcelWriter.writeList(dest, 3, this.phoneFactors, false);
    ParcelWriter.writeList(dest, 4, this.totpFactors, false);
    ParcelWriter.writeParcelable(dest, 5, this.userInfo, flags, false);
    ParcelWriter.finishHeader(dest, header);
  }

  /**
   * Each factor must be a PhoneFactorInfo or an EnrollmentInfo, and the first factor of any other
   * type throws IllegalArgumentException naming its provider id. An empty list gives two empty
   * lists. The userId goes into tenantId, not into the user field.
   */
  public static MultiFactorRequest fromFactors(List<UserInfoBase> factors, String userId) {
    Preconditions.checkNotNull(factors);
    Preconditions.checkNonEmptyString(userId);
    MultiFactorRequest factor = new MultiFactorRequest();
    factor.phoneFactors = new ArrayList();
    factor.totpFactors = new ArrayList();

    for (UserInfoBase info : factors) {
      if (info instanceof PhoneFactorInfo) {
        factor.phoneFactors.add(info);
      } else {
        if (!(info instanceof EnrollmentInfo)) {
          throw new IllegalArgumentException(
              "MultiFactorInfo must be either PhoneMultiFactorInfo or TotpMultiFactorInfo."
                  + " The factorId of this MultiFactorInfo: "
                  + info.getProviderId());
        }

        factor.totpFactors.add(info);
      }
    }

    factor.tenantId = userId;
    return factor;
  }

  /**
   * Stores every argument as given, without checks: spaceKey becomes the tenant id and settings
   * becomes the user.
   */
  public MultiFactorRequest(
      String sessionInfo,
      String spaceKey,
      List phoneMultiFactorInfo,
      List totpMultiFactorInfo,
      UserAccount settings) {
    this.sessionInfo = sessionInfo;
    this.tenantId = spaceKey;
    this.phoneFactors = phoneMultiFactorInfo;
    this.totpFactors = totpMultiFactorInfo;
    this.userInfo = settings;
  }

  public final boolean hasSessionInfo() {
    return this.sessionInfo != null;
  }

  @Nullable
  public final String getSessionInfo() {
    return this.sessionInfo;
  }

  @Nullable
  public final String getTenantId() {
    return this.tenantId;
  }
}
