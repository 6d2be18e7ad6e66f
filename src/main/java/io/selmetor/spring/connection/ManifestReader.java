package io.selmetor.spring.connection;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.selmetor.spring.wrappers.PackageInfoHelper;

/**
 * Reads the Play-services version that the app's manifest declares.
 */
public final class ManifestReader {
    /** Returns the com.google.android.gms.version meta-data, or 0 when it is missing. */
    public static int readManifestValue(Context context) {
        try {
            ApplicationInfo info = PackageInfoHelper.packageManager(context)
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? 0 : metaData.getInt("com.google.android.gms.version");
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
