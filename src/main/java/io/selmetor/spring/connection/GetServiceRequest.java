/*
 * Parcelable request describing which service a client wants, carrying package, versions, account,
 * scopes, extra arguments and features. The constructor replaces null arrays and a null bundle
 * with shared empty values, so a freshly built request holds none of these as null. It also
 * decides from protocolVersion how the account is stored. writeToParcel hands all field writing to
 * ConnectionParamsCreator, which also backs CREATOR.
 */
package io.selmetor.spring.connection;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.availability.Feature;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;

public class GetServiceRequest extends AbstractSafeParcelable {

    /**
     * CREATOR rebuilds requests through ConnectionParamsCreator, the same class writeToParcel
     * uses, so the field layout is defined in one place.
     */
    @NonNull
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new ConnectionParamsCreator();

    public final int requestType;
    public String packageName;
    public final int clientVersion;
    @Nullable
    public IBinder accountAccessor;
    public Scope[] scopes;
    public Bundle extraArgs;
    @Nullable
    public Account account;
    public Feature[] features;
    public Feature[] availableFeatures;
    public boolean connectOnDemand;
    public final int protocolVersion;
    public final boolean allowCaching;
    public final int callingUid;
    public final @Nullable String attributionTag;
    /**
     * Shared zero-length defaults; one instance can serve every request because an empty array has
     * no elements to change.
     */
    public static final Scope[] EMPTY_SCOPES = new Scope[0];
    public static final Feature[] EMPTY_FEATURES = new Feature[0];

    public GetServiceRequest(int protocolVersion, int clientVersion, int requestType, String packageName, @Nullable IBinder accountAccessor, Scope[] scopes, Bundle extraArgs, @Nullable Account account, Feature[] features, Feature[] availableFeatures, boolean allowCaching, int callingUid, boolean connectOnDemand, @Nullable String attributionTag) {
        if (scopes == null) {
            scopes = EMPTY_SCOPES;
        }
        if (extraArgs == null) {
            extraArgs = new Bundle();
        }
        if (features == null) {
            features = EMPTY_FEATURES;
        }
        if (availableFeatures == null) {
            availableFeatures = EMPTY_FEATURES;
        }

        this.protocolVersion = protocolVersion;
        this.clientVersion = clientVersion;
        this.requestType = requestType;
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }

        // Below protocol version 2 the account is resolved at once through the accessor binder and
        // the accessor itself is not stored, so accountAccessor stays null and the passed account
        // is ignored; from version 2 both are kept as given. Example: protocolVersion 1 with a
        // null accessor leaves account null.
        if (protocolVersion < 2) {
            Account localAccount = null;
            if (accountAccessor!=null) {
                localAccount = AccountAccessorClient.getAccountSafely(AccountAccessor.AccountAccessorStub.asInterface(accountAccessor));
            }
            this.account = localAccount;
        } else {
            this.accountAccessor = accountAccessor;
            this.account = account;
        }

        this.scopes = scopes;
        this.extraArgs = extraArgs;
        this.features = features;
        this.availableFeatures = availableFeatures;
        this.allowCaching = allowCaching;
        this.callingUid = callingUid;
        this.connectOnDemand = connectOnDemand;
        this.attributionTag = attributionTag;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        ConnectionParamsCreator.writeParams(this, dest, flags);
    }

    public final @Nullable String getAttributionTag() {
        return this.attributionTag;
    }
}
