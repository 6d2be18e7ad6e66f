/*
 * Holds the app details a measurement client sends to the measurement service and writes them into
 * a Parcel as one object with numbered fields. Every field is public and final and is set once by
 * the constructor. writeToParcel puts each field under its own id between a header that
 * ParcelWriter begins and finishes, and CREATOR reads such a parcel back. Apart from that header
 * handling the class has no logic: it makes no checks and fills in no defaults.
 */
package io.selmetor.spring.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.List;

/**
 * What a measurement client tells the measurement service about the app with each call. Field ids
 * 2 to 29 (without 17 and 20) are the ones ConditionalPropertyCreator reads.
 */
public final class AppMetadata extends AbstractSafeParcelable {
    /**
     * Rebuilds instances from parcels that writeToParcel wrote, so the ids used here and in
     * ConditionalPropertyCreator have to agree.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new ConditionalPropertyCreator();

    public final String packageName;
    public final String appId;
    public final String appVersion;
    public final String installerPackageName;
    public final long gmpVersion;
    public final long devCertHash;
    public final String healthMonitor;
    public final boolean measurementEnabled;
    public final boolean firstOpen;
    public final long appVersionCode;
    public final String instanceId;
    public final long dynamiteVersion;
    public final long installTime;
    public final int appType;
    public final boolean adIdCollectionEnabled;
    public final boolean ssaidCollectionEnabled;
    public final String secondaryAppId;
    /**
     * Boxed so it can be null as well as true or false; it is written with writeBooleanObject
     * under id 21 rather than as a plain boolean.
     */
    public final Boolean dataCollectionDefault;
    public final long sessionTimeout;
    public final List<String> safelistedEvents;
    public final String consent;
    public final String consentValue;
    public final String deviceState;
    public final String regionCode;
    public final boolean remoteDynamiteAllowed;
    public final long targetSdk;

    /**
     * Stores each argument as given, with no null checks; safelistedEvents keeps the caller's own
     * list, so later changes to that list show through this object.
     */
    public AppMetadata(String packageName, String appId, String appVersion, String installerPackageName,
                       long gmpVersion, long devCertHash, String healthMonitor, boolean measurementEnabled,
                       boolean firstOpen, long appVersionCode, String instanceId, long dynamiteVersion,
                       long installTime, int appType, boolean adIdCollectionEnabled, boolean ssaidCollectionEnabled,
                       String secondaryAppId, Boolean dataCollectionDefault, long sessionTimeout,
                       List<String> safelistedEvents, String consent, String consentValue, String deviceState,
                       String regionCode, boolean remoteDynamiteAllowed, long targetSdk) {
        this.packageName = packageName;
        this.appId = appId;
        this.appVersion = appVersion;
        this.installerPackageName = installerPackageName;
        this.gmpVersion = gmpVersion;
        this.devCertHash = devCertHash;
        this.healthMonitor = healthMonitor;
        this.measurementEnabled = measurementEnabled;
        this.firstOpen = firstOpen;
        this.appVersionCode = appVersionCode;
        this.instanceId = instanceId;
        this.dynamiteVersion = dynamiteVersion;
        this.installTime = installTime;
        this.appType = appType;
        this.adIdCollectionEnabled = adIdCollectionEnabled;
        this.ssaidCollectionEnabled = ssaidCollectionEnabled;
        this.secondaryAppId = secondaryAppId;
        this.dataCollectionDefault = dataCollectionDefault;
        this.sessionTimeout = sessionTimeout;
        this.safelistedEvents = safelistedEvents;
        this.consent = consent;
        this.consentValue = consentValue;
        this.deviceState = deviceState;
        this.regionCode = regionCode;
        this.remoteDynamiteAllowed = remoteDynamiteAllowed;
        this.targetSdk = targetSdk;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned position marks where the object starts and must be handed to
        // finishObjectHeader once every field has been written.
        int position = ParcelWriter.beginObjectHeader(out);
        // Every string field, the Boolean and the list are written with false as the last
        // argument; the long, int and boolean fields take no such flag.
        ParcelWriter.writeString(out, 2, packageName, false);
        ParcelWriter.writeString(out, 3, appId, false);
        ParcelWriter.writeString(out, 4, appVersion, false);
        ParcelWriter.writeString(out, 5, installerPackageName, false);
        ParcelWriter.writeLong(out, 6, gmpVersion);
        ParcelWriter.writeLong(out, 7, devCertHash);
        ParcelWriter.writeString(out, 8, healthMonitor, false);
        ParcelWriter.writeBoolean(out, 9, measurementEnabled);
        ParcelWriter.writeBoolean(out, 10, firstOpen);
        ParcelWriter.writeLong(out, 11, appVersionCode);
        ParcelWriter.writeString(out, 12, instanceId, false);
        ParcelWriter.writeLong(out, 13, dynamiteVersion);
        ParcelWriter.writeLong(out, 14, installTime);
        ParcelWriter.writeInt(out, 15, appType);
        ParcelWriter.writeBoolean(out, 16, adIdCollectionEnabled);
        ParcelWriter.writeBoolean(out, 18, ssaidCollectionEnabled);
        ParcelWriter.writeString(out, 19, secondaryAppId, false);
        ParcelWriter.writeBooleanObject(out, 21, dataCollectionDefault, false);
        ParcelWriter.writeLong(out, 22, sessionTimeout);
        ParcelWriter.writeStringList(out, 23, safelistedEvents, false);
        ParcelWriter.writeString(out, 24, consent, false);
        ParcelWriter.writeString(out, 25, consentValue, false);
        ParcelWriter.writeString(out, 26, deviceState, false);
        ParcelWriter.writeString(out, 27, regionCode, false);
        ParcelWriter.writeBoolean(out, 28, remoteDynamiteAllowed);
        ParcelWriter.writeLong(out, 29, targetSdk);
        // Closes the object begun at the top, using its saved position; a field written after this
        // line would fall outside the object.
        ParcelWriter.finishObjectHeader(out, position);
    }
}
