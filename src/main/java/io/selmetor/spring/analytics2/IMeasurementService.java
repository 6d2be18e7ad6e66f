/*
 * Declares the calls a measurement service accepts, each of which can throw RemoteException.
 * AbstractMeasurementServiceStub decodes transaction codes into these methods, so each method's
 * parameter order must match the order that stub reads its arguments. Results are lists, a byte
 * array or a string, and the nullable ones may be sent back as null.
 */
package io.selmetor.spring.analytics2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.List;

public interface IMeasurementService extends IInterface {

    /**
     * Reached through code 9; a null result is sent back as a null byte array.
     */
    @Nullable
    byte[] getEventBytes(EventInfo eventInfo, String str) throws RemoteException;

    void logConditionalProperty(UserAttributeParcel userAttributeParcel, AppMetadata appMetadata) throws RemoteException;

    void clearConditionalProperty(ConditionalPropertyParcel conditionalPropertyParcel) throws RemoteException;

    List getUserProperties(@Nullable String str, @Nullable String str2, AppMetadata appMetadata) throws RemoteException;

    void setDefaultEventParameters(Bundle diagnosticsBundle, AppMetadata appMetadata) throws RemoteException;

    List getConditionalProperties(String str, @Nullable String str2, @Nullable String str3) throws RemoteException;

    void logEvent(EventInfo eventInfo, String str, @Nullable String str2) throws RemoteException;

    void resetAnalyticsData(AppMetadata appMetadata) throws RemoteException;

    List getUserPropertiesFiltered(String str, @Nullable String str2, @Nullable String str3, boolean z) throws RemoteException;

    /**
     * Reached through code 10, the only call with a primitive long, which is read before the three
     * strings.
     */
    void logEventWithTimestamp(long time, @Nullable String str, @Nullable String str2, String str3) throws RemoteException;

    void setAppDataCollection(AppMetadata collectionEnabled) throws RemoteException;

    void performAppAction(AppMetadata recipientAppInstance) throws RemoteException;

    @Nullable
    String getAppInstanceId(AppMetadata appMetadata) throws RemoteException;

    void disconnectService(AppMetadata appMetadata) throws RemoteException;

    List getUserPropertiesByName(@Nullable String str, @Nullable String str2, boolean z, AppMetadata appMetadata) throws RemoteException;

    void setConditionalPropertyOwner(ConditionalPropertyParcel conditionalPropertyParcel, AppMetadata appMetadata) throws RemoteException;

    void logEventForApp(EventInfo eventInfo, AppMetadata appMetadata) throws RemoteException;

    /**
     * Reached through code 7; the boolean is the value read right after the AppMetadata.
     */
    @Nullable
    List getSessionData(AppMetadata appMetadata, boolean z) throws RemoteException;
}
