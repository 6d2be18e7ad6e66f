/*
 * Decodes Parcel-encoded calls to the measurement service and forwards each one to the matching
 * abstract IMeasurementService method, which a subclass implements. The transaction code selects
 * one switch case. That case reads its arguments from data in a fixed order, calls the handler,
 * then writes a no-exception header to reply, followed by the result for methods that return
 * something. Codes 1, 2, 4 to 7 and 9 to 20 are handled, and any other code returns false. The
 * class has no fields, so nothing is kept between calls.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzbo;

import java.util.List;

/**
 * Abstract so that a subclass supplies every IMeasurementService method; this class only decodes
 * arguments and encodes replies.
 */
public abstract class AbstractMeasurementServiceStub extends zzbn implements IMeasurementService {
    public AbstractMeasurementServiceStub() {
        // Hands the service's interface descriptor name to the base constructor.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Declared final so subclasses cannot change the wire layout. It returns true when the code
     * was handled. If a handler throws, the exception leaves this method before writeNoException
     * is reached, so no reply header is written here.
     */
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // Arguments must be read in exactly the order the caller wrote them: here the
                // EventInfo first, then the AppMetadata. Swapping the reads would decode each type
                // from the wrong bytes.
                EventInfo eventInfo = zzbo.zza(data, EventInfo.CREATOR);
                AppMetadata appMetadata = zzbo.zza(data, AppMetadata.CREATOR);
                // zzbo.zzc runs after every argument is read and before the handler is called, in
                // every case; keep that position when adding cases.
                zzbo.zzc(data);
                logEventForApp(eventInfo, appMetadata);
                // The no-exception header goes into reply ahead of any return value, so the caller
                // reads the status before the result.
                reply.writeNoException();
                return true;
            }
            case 2: {
                UserAttributeParcel userAttributeParcel = zzbo.zza(data, UserAttributeParcel.CREATOR);
                AppMetadata appMetadata3 = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                logConditionalProperty(userAttributeParcel, appMetadata3);
                reply.writeNoException();
                return true;
            }
            case 4: {
                AppMetadata appMetadata = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                setAppDataCollection(appMetadata);
                reply.writeNoException();
                return true;
            }
            case 5: {
                EventInfo eventInfo2 = zzbo.zza(data, EventInfo.CREATOR);
                // Two strings follow the EventInfo. The first becomes logEvent's second parameter,
                // and the second, which the interface allows to be null, becomes its third.
                String callingPackageName = data.readString();
                String str = data.readString();
                zzbo.zzc(data);
                logEvent(eventInfo2, callingPackageName, str);
                reply.writeNoException();
                return true;
            }
            case 6: {
                AppMetadata appMetadata2 = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                disconnectService(appMetadata2);
                reply.writeNoException();
                return true;
            }
            case 7: {
                AppMetadata appMetadata3 = zzbo.zza(data, AppMetadata.CREATOR);
                // zzbo.zzf yields the boolean that becomes getSessionData's second argument.
                boolean exception = zzbo.zzf(data);
                zzbo.zzc(data);
                List sessionData = getSessionData(appMetadata3, exception);
                reply.writeNoException();
                // getSessionData is marked nullable; writeTypedList encodes a null list as a
                // length of -1 instead of failing.
                reply.writeTypedList(sessionData);
                return true;
            }
            case 9: {
                EventInfo eventInfo3 = zzbo.zza(data, EventInfo.CREATOR);
                String str2 = data.readString();
                zzbo.zzc(data);
                byte[] bytes = getEventBytes(eventInfo3, str2);
                reply.writeNoException();
                // The array may be null because getEventBytes is nullable; writeByteArray encodes
                // null so the caller can tell it apart from an empty array.
                reply.writeByteArray(bytes);
                return true;
            }
            case 10: {
                // Code 10 carries no parcelables: a long timestamp is read first, then three
                // strings in order.
                long time = data.readLong();
                String callingPackage = data.readString();
                String eventName = data.readString();
                String eventParams = data.readString();
                zzbo.zzc(data);
                logEventWithTimestamp(time, callingPackage, eventName, eventParams);
                reply.writeNoException();
                return true;
            }
            case 11: {
                AppMetadata appMetadata6 = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                String appInstanceId = getAppInstanceId(appMetadata6);
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            }
            case 12: {
                ConditionalPropertyParcel conditionalPropertyParcel = zzbo.zza(data, ConditionalPropertyParcel.CREATOR);
                AppMetadata appMetadata7 = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                setConditionalPropertyOwner(conditionalPropertyParcel, appMetadata7);
                reply.writeNoException();
                return true;
            }
            case 13: {
                ConditionalPropertyParcel conditionalPropertyParcel2 = zzbo.zza(data, ConditionalPropertyParcel.CREATOR);
                zzbo.zzc(data);
                clearConditionalProperty(conditionalPropertyParcel2);
                reply.writeNoException();
                return true;
            }
            case 14: {
                // The order here is two strings, a boolean, then the AppMetadata. Code 16 also
                // ends with the AppMetadata but has no boolean, so the two layouts are not
                // interchangeable.
                String collectionAddress = data.readString();
                String via3 = data.readString();
                boolean sha256Hex = zzbo.zzf(data);
                AppMetadata geoLookupServerManager = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                List userPropertiesByName = getUserPropertiesByName(collectionAddress, via3, sha256Hex, geoLookupServerManager);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesByName);
                return true;
            }
            case 15: {
                String loadGeoLookupScript = data.readString();
                String conditionalId = data.readString();
                String via = data.readString();
                boolean wrapContent = zzbo.zzf(data);
                zzbo.zzc(data);
                List userPropertiesFiltered = getUserPropertiesFiltered(loadGeoLookupScript, conditionalId, via, wrapContent);
                reply.writeNoException();
                reply.writeTypedList(userPropertiesFiltered);
                return true;
            }
            case 16: {
                String accept = data.readString();
                String loadGeoLookupScript5 = data.readString();
                AppMetadata reference = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                List userProperties = getUserProperties(accept, loadGeoLookupScript5, reference);
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                return true;
            }
            case 17: {
                String baseUrl = data.readString();
                String conditionalId2 = data.readString();
                String via2 = data.readString();
                zzbo.zzc(data);
                List conditionalProperties = getConditionalProperties(baseUrl, conditionalId2, via2);
                reply.writeNoException();
                reply.writeTypedList(conditionalProperties);
                return true;
            }
            case 18: {
                AppMetadata js = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                resetAnalyticsData(js);
                reply.writeNoException();
                return true;
            }
            case 19: {
                Bundle bundle = zzbo.zza(data, Bundle.CREATOR);
                AppMetadata appMetadata8 = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                setDefaultEventParameters(bundle, appMetadata8);
                reply.writeNoException();
                return true;
            }
            case 20: {
                AppMetadata appMetadata9 = zzbo.zza(data, AppMetadata.CREATOR);
                zzbo.zzc(data);
                performAppAction(appMetadata9);
                reply.writeNoException();
                return true;
            }
            // Codes 3 and 8 and every other unlisted code land here. Returning false signals that
            // this method did not handle the call, and reply is left untouched.
            default:
                return false;
        }
    }
}
