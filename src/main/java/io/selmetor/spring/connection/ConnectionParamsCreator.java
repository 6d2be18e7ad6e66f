/*
 * Converts a GetServiceRequest to and from a Parcel using numbered, tagged fields. writeParams
 * opens a header, writes each request property under a fixed field id, and closes the header.
 * createFromParcel walks the same ids back into local values and passes them to the
 * GetServiceRequest constructor. The two methods must agree on every id: ids 1 to 8 and 10 to 15
 * are used on both sides and id 9 on neither. Changing an id on one side only sends that value
 * into the reader's skip branch.
 */
package io.selmetor.spring.connection;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.availability.Feature;
import io.selmetor.spring.parcel4.ParcelReader;
import io.selmetor.spring.parcel4.ParcelWriter;

/**
 * Creator for {@link GetServiceRequest} from Parcel with write support.
 */
public final class ConnectionParamsCreator implements Parcelable.Creator {
    /**
     * Call this with the Parcel positioned where the request should start; finishHeader needs the
     * position returned by beginHeader to close the object.
     */
    public static void writeParams(GetServiceRequest params, Parcel out, int flags) {
        int headerPosition = ParcelWriter.beginHeader(out);
        ParcelWriter.writeInt(out, 1, params.protocolVersion);
        ParcelWriter.writeInt(out, 2, params.clientVersion);
        ParcelWriter.writeInt(out, 3, params.requestType);
        ParcelWriter.writeString(out, 4, params.packageName, false);
        ParcelWriter.writeStrongBinder(out, 5, params.accountAccessor, false);
        ParcelWriter.writeTypedArray(out, 6, params.scopes, flags, false);
        ParcelWriter.writeBundle(out, 7, params.extraArgs, false);
        ParcelWriter.writeParcelable(out, 8, params.account, flags, false);
        ParcelWriter.writeTypedArray(out, 10, params.features, flags, false);
        ParcelWriter.writeTypedArray(out, 11, params.availableFeatures, flags, false);
        ParcelWriter.writeBoolean(out, 12, params.allowCaching);
        ParcelWriter.writeInt(out, 13, params.callingUid);
        ParcelWriter.writeBoolean(out, 14, params.connectOnDemand);
        // The attribution tag is written through its getter, unlike the other properties, which
        // are read straight from fields.
        ParcelWriter.writeString(out, 15, params.getAttributionTag(), false);
        ParcelWriter.finishHeader(out, headerPosition);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int position = ParcelReader.readHeader(parcel);
        // Array and bundle properties start from non-null defaults. A parcel that omits fields 6,
        // 7, 10 or 11 therefore still produces empty scopes, an empty Bundle and empty feature
        // arrays rather than null.
        Scope[] scopes = GetServiceRequest.EMPTY_SCOPES;
        Bundle bundle = new Bundle();
        Feature[] extractFeatures = GetServiceRequest.EMPTY_FEATURES;
        // Both feature arrays start as the same empty array instance and only diverge when field
        // 10 or 11 is read.
        Feature[] outFeatures = extractFeatures;
        String action = null;
        IBinder iBinder = null;
        Account account = null;
        String attributionTag = null;
        int version = 0;
        int clientVersion = 0;
        int score = 0;
        boolean allowCaching = false;
        int callingUid = 0;
        boolean connectOnDemand = false;
        while (parcel.dataPosition() < position) {
            int param = ParcelReader.readRawInt(parcel);
            switch (ParcelReader.getType(param)) {
                case 1:
                    version = ParcelReader.readInt(parcel, param);
                    break;
                case 2:
                    clientVersion = ParcelReader.readInt(parcel, param);
                    break;
                case 3:
                    score = ParcelReader.readInt(parcel, param);
                    break;
                case 4:
                    action = ParcelReader.readString(parcel, param);
                    break;
                case 5:
                    iBinder = ParcelReader.readStrongBinder(parcel, param);
                    break;
                case 6:
                    scopes = ParcelReader.readTypedArray(parcel, param, Scope.CREATOR);
                    break;
                case 7:
                    bundle = ParcelReader.readBundle(parcel, param);
                    break;
                case 8:
                    account = ParcelReader.readParcelable(parcel, param, Account.CREATOR);
                    break;
                case 10:
                    extractFeatures = ParcelReader.readTypedArray(parcel, param, Feature.CREATOR);
                    break;
                case 11:
                    outFeatures = ParcelReader.readTypedArray(parcel, param, Feature.CREATOR);
                    break;
                case 12:
                    allowCaching = ParcelReader.readBoolean(parcel, param);
                    break;
                case 13:
                    callingUid = ParcelReader.readInt(parcel, param);
                    break;
                case 14:
                    connectOnDemand = ParcelReader.readBoolean(parcel, param);
                    break;
                case 15:
                    attributionTag = ParcelReader.readString(parcel, param);
                    break;
                default:
                    // Unrecognised ids, including 9, go to skipField so the loop can move on to
                    // the next field header.
                    ParcelReader.skipField(parcel, param);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, position);
        return new GetServiceRequest(version, clientVersion, score, action, iBinder, scopes, bundle, account, extractFeatures, outFeatures, allowCaching, callingUid, connectOnDemand, attributionTag);
    }

    @Override
    public final Object[] newArray(int size) {
        GetServiceRequest[] services = new GetServiceRequest[size];
        return services;
    }
}
