/*
 * Gathers what the measurement core starts with: the application context, an optional creation
 * time and, when a settings record is given, the app id, version, package name, data collection
 * switch, session timeout, consent string and data collection default copied from that record.
 * Without a record, data collection stays enabled, the session timeout is zero and the other
 * nullable fields stay null.
 */
package io.selmetor.spring.analytics2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.measurement.zzcl;

import io.selmetor.spring.connection.Preconditions;

@VisibleForTesting
public final class CoreInitParams {
    public final Context appContext;
    @Nullable
    public final Long creationTime;
    @Nullable
    public zzcl settingsRecord;
    @Nullable
    public String gmpAppId;
    @Nullable
    public String appVersion;
    @Nullable
    public String packageName;
    public boolean dataCollectionEnabled = true;
    public long sessionTimeout;
    @Nullable
    public String consentString;
    @Nullable
    public Boolean dataCollectionDefault;

    @VisibleForTesting
    public CoreInitParams(Context context, @Nullable zzcl record, @Nullable Long creationTime) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.creationTime = creationTime;
        if (record != null) {
            this.settingsRecord = record;
            this.gmpAppId = record.zzf;
            this.appVersion = record.zze;
            this.packageName = record.zzd;
            this.dataCollectionEnabled = record.zzc;
            this.sessionTimeout = record.zzb;
            this.consentString = record.zzh;
            Bundle extras = record.zzg;
            if (extras != null) {
                // A missing key in the extras counts as enabled; with no extras at all,
                // dataCollectionDefault stays null.
                this.dataCollectionDefault = Boolean.valueOf(extras.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
