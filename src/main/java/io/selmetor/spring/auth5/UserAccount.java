/*
 * The AuthUser implementation. It holds the token proto, the list of provider profiles, the app
 * name used to look the registry up, metadata and second-factor enrollments, and it answers the
 * profile getters by delegating to primaryProvider. withProviderData fills providerData and picks
 * primaryProvider, preferring the entry whose providerId is "firebase" and otherwise taking the
 * first entry; it must run before any profile getter, since those dereference primaryProvider.
 * isAnonymous and getTenantId derive their answers from the token held in userProto. writeToParcel
 * emits fields 1 to 12 in id order.
 */
package io.selmetor.spring.auth5;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.firebase_auth_api.zzadu;

import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.auth3.AuthUser;
import io.selmetor.spring.auth3.AuthUserManager;
import io.selmetor.spring.auth3.EnrollmentInfo;
import io.selmetor.spring.auth3.UserInfoBase;
import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.auth3.PhoneFactorInfo;
import io.selmetor.spring.auth3.TimedAuthData;
import io.selmetor.spring.auth3.UserInfo;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UserAccount extends AuthUser {

    /**
     * Parcel creator for this type; its field ids must match writeToParcel.
     */
    public static final Parcelable.Creator<UserAccount> CREATOR = new CredentialParcelCreator();

    public final boolean isNewUser() {
        return newUser;
    }

    /**
     * Read by getAccessToken, getRefreshToken, isAnonymous and getTenantId. setProtoResponse
     * replaces it after a checkNotNull call.
     */
    public zzadu userProto;
    public ProviderUserInfo primaryProvider;
    /**
     * Holds the app name, not a user id; getAuth looks the registry up by it.
     */
    public final String localUid;
    public String typeName;
    public List providerData;
    /**
     * Holds the providerId of each entry other than "firebase", in list order. getMfaEnrollments
     * returns it, and it is parceled as field 6.
     */
    @Nullable
    public List providerIds;
    @Nullable
    public String version;
    /**
     * Null until isAnonymous first computes it. Once false it stays false, while true is
     * recomputed on every call.
     */
    public Boolean cachedAnonymous;
    public UserMetadata userMetadata;
    public boolean newUser;
    @Nullable
    public OAuthCredential additionalInfo;
    /**
     * Null when setProviderData got a null or empty list; getMultiFactorInfo then returns an empty
     * list.
     */
    @Nullable
    public ItemBundle enrollments;

    /**
     * Starts from the app name, a fixed typeName and version "2", then withProviderData sets
     * providerData, providerIds and primaryProvider. userProto stays null until setProtoResponse,
     * so the token getters need that call first.
     */
    public UserAccount(AppRegistry firebaseApp, List providerData) {

        Preconditions.checkNotNull(firebaseApp);
        String appName = firebaseApp.getName();

        this.localUid  = appName                  ;
        this.typeName  = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.version   = "2"                      ;

        withProviderData(providerData);

    }

    /**
     * Assigns every field exactly as given, with no checks; here primaryProvider is not derived
     * from providerData.
     */
    public UserAccount(zzadu proto, ProviderUserInfo primaryProvider,
    String localUid, String typeName, List providerData,
    List providerIds, String version, Boolean cachedAnonymous, UserMetadata userMetadata, boolean newUser,
    OAuthCredential additionalInfo, ItemBundle enrollments) {
        this.userProto = proto;
        this.primaryProvider = primaryProvider;
        this.localUid = localUid;
        this.typeName = typeName;
        this.providerData = providerData;
        this.providerIds = providerIds;
        this.version = version;
        this.cachedAnonymous = cachedAnonymous;
        this.userMetadata = userMetadata;
        this.newUser = newUser;
        this.additionalInfo = additionalInfo;
        this.enrollments = enrollments;
    }

    public final UserAccount setVersion(String version) {
        this.version = version;
        return this;
    }

    public final void setAdditionalInfo(@Nullable OAuthCredential additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public final void setUserMetadata(UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }

    public final void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * Pins cachedAnonymous to false, so isAnonymous stops recomputing from then on.
     */
    public final UserAccount markNotAnonymous() {
        this.cachedAnonymous = false;
        return this;
    }

    public final List getProviderData() {
        return providerData;
    }

    @Override
    public final TimedAuthData getMetadata() {
        return userMetadata;
    }

    @Override
    public final void setProviderData(List factors) {
        // Fills enrollments, not providerData. It splits the list into PhoneFactorInfo and
        // EnrollmentInfo entries and drops any other UserInfoBase. PhoneFactorInfo is tested
        // first, so an object that is both lands only in the phone list. Example: [phone,
        // enrollment, other] gives one phone factor and one enrollment.
        Parcelable.Creator<ItemBundle> creator = ItemBundle.CREATOR;
        ItemBundle bundle = null;
        if (factors != null && !factors.isEmpty()) {
            List phoneFactors = new ArrayList();
            List timedFactors = new ArrayList();
            for (UserInfoBase info : (List<UserInfoBase>) factors) {
                if (info instanceof PhoneFactorInfo) {
                    phoneFactors.add((PhoneFactorInfo) info);
                    continue;
                }
                if (info instanceof EnrollmentInfo) {
                    timedFactors.add((EnrollmentInfo) info);
                }
            }
            bundle = new ItemBundle(phoneFactors, timedFactors);
        }
        enrollments = bundle;
    }

    @Override
    public final void setProtoResponse(zzadu protoResponse) {
        Preconditions.checkNotNull(protoResponse);
        userProto = protoResponse;
    }

    @NonNull
    @Override public final String getAccessToken() {
        return userProto.zzh();
    }

    @NonNull @Override public final String getRefreshToken() {
        return userProto.zze();
    }

    @Nullable @Override public final List getMfaEnrollments() {
        return providerIds;
    }

    @Override
    @NonNull
    public final AppRegistry getAuth() {
        // Looks the registry up by the stored app name on every call instead of keeping a
        // reference.
        return AppRegistry.getInstance(localUid);
    }

    @Nullable
    public final List getMultiFactorInfo() {
        // Returns a new empty list when enrollments is null.
        return enrollments != null ? enrollments.getAllItems() : new ArrayList();
    }

    @Override
    @Nullable
    public final String getDisplayName() {
        // This getter and the other profile getters below all read primaryProvider, which
        // withProviderData sets.
        return primaryProvider.getDisplayName();
    }

    @Override
    public final boolean isEmailVerified() {
        return primaryProvider.isEmailVerified();
    }

    @Override
    @Nullable
    public final Uri getPhotoUrl() {
        return primaryProvider.getPhotoUrl();
    }

    @Override
    public final AuthUserManager getMultiFactor() {
        // Wraps this account in a new UserWrapper on every call.
        return new UserWrapper(this);
    }

    @Override
    @NonNull
    public final synchronized AuthUser withProviderData(List providerData) {
        // Rebuilds providerData and providerIds from scratch and casts every entry to
        // ProviderUserInfo. The "firebase" entry becomes primaryProvider and is kept out of
        // providerIds. Example: [firebase, google.com, phone] makes the first entry primary and
        // gives providerIds [google.com, phone].
        Preconditions.checkNotNull(providerData);
        this.providerData = new ArrayList(providerData.size());
        this.providerIds = new ArrayList(providerData.size());
        for (int i = 0; i < providerData.size(); ++i) {
            UserInfo userInfo = (UserInfo)providerData.get(i);
            if (userInfo.getProviderId().equals("firebase")) {
                this.primaryProvider = (ProviderUserInfo)userInfo;
            } else {
                this.providerIds.add(userInfo.getProviderId());
            }
            this.providerData.add((ProviderUserInfo) userInfo);
        }
        // With no "firebase" entry and no earlier primary, the first element becomes primary, so
        // the list must be non-empty in that case.
        if (this.primaryProvider == null) {
            this.primaryProvider = (ProviderUserInfo)this.providerData.get(0);
        }
        return this;
    }

    @Override
    public final AuthUser copyUser() {
        // Returns this same instance, not a copy, after marking it non-anonymous.
        markNotAnonymous();
        return this;
    }

    @Override
    public final boolean isAnonymous() {
        // Recomputes unless the cached value is false. The account counts as anonymous when it has
        // at most one provider entry and the sign-in provider in the claims of the token that
        // getRefreshToken also returns is not "custom". Without userProto the provider is taken as
        // "", which also counts as not custom. Example: one entry with "password" gives true; two
        // entries give false, and that false then sticks.
        Boolean bl = cachedAnonymous;
        if (bl == null || bl.booleanValue()) {
            String string;
            if (userProto != null) {
                string = TokenResultFactory
                        .fromToken(userProto.zze()).getSignInProvider();
            } else {
                string = "";
            }
            boolean bl2 = providerData.size() > 1;
            cachedAnonymous = !bl2 && (string == null || !string.equals(
                    "custom"));
        }
        return cachedAnonymous;
    }

    @Override
    @Nullable public final String getTenantId() {
        Map map;
        com.google.android.gms.internal.firebase_auth_api.zzadu zzadu2 = this.userProto;
        // Reads the "firebase" map inside the token's claims and returns its "tenant" entry. The
        // result is null when there is no proto, no token or no such map.
        if (zzadu2 != null && zzadu2.zze() != null &&
                (map = (Map)TokenResultFactory
                .fromToken(zzadu2.zze()).getClaims().get("firebase"))
                != null) {
            return (String)map.get("tenant");
        }
        return null;
    }

    @Override
    @Nullable public final String getEmail() {
        return primaryProvider.getEmail();
    }

    @Override
    @Nullable
    public final String getPhoneNumber() {
        return primaryProvider.getPhoneNumber();
    }

    @Override
    @NonNull
    public final String getUid() {
        return primaryProvider.getUid();
    }

    @Override
    @NonNull
    public final String getProviderId() {
        return primaryProvider.getProviderId();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field 1 comes from getProtoResponse and field 8 from isAnonymous, so writing the parcel
        // may compute and cache the anonymous flag.
        int e = ParcelWriter.beginHeader(out);
        ParcelWriter.writeParcelable(out, 1,
                getProtoResponse(),
                flags, false
        );
        ParcelWriter.writeParcelable(out, 2,
                primaryProvider,
                flags, false
        );
        ParcelWriter.writeString(out, 3,
                localUid, false
        );
        ParcelWriter.writeString(out, 4,
                typeName, false
        );
        ParcelWriter.writeTypedList(out, 5,
                providerData, false);
        ParcelWriter.writeStringList(out, 6,
                getMfaEnrollments(), false
        );
        ParcelWriter.writeString(out, 7,
                version, false
        );
        ParcelWriter.writeBooleanObject(out, 8,
                isAnonymous(), false
        );
        ParcelWriter.writeParcelable(out, 9,
                userMetadata,
                flags, false
        );
        ParcelWriter.writeBoolean(out, 10,
                isNewUser()
        );
        ParcelWriter.writeParcelable(out, 11,
                getAdditionalInfo(),
                flags, false
        );
        ParcelWriter.writeParcelable(out, 12,
                enrollments,
                flags, false
        );
        ParcelWriter.finishHeader(out, e);
    }

    @Nullable public final OAuthCredential getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    @NonNull public final List<? extends UserInfo> getProviderDataList() {
        return providerData;
    }

    @Override
    @NonNull public final zzadu getProtoResponse() {
        return userProto;
    }
}
