// Stands in for Google Play services' com.google.android.gms.dynamite.DynamiteModule, under the
// obfuscated names its callers use: o00(context, module) is the version of a module bundled with
// the app, Qo0(context, module, forceStaging) the version Google Play services offers, Q00 a
// version policy that chooses between them, and the nested class o00 the load failure.
package com.google.android.gms.dynamite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class DynamiteModule {

    /** A module could not be looked up or loaded. */
    public static class o00 extends Exception {
        public o00(String message) {
            super(message);
        }

        public o00(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** A version policy: picks the local (-1) or remote (1) module, or none (0). */
    public interface Q00 {
        /** Where the two versions come from. */
        interface o00 {
            int O00(Context context, String moduleId);

            int o00(Context context, String moduleId, boolean forceStaging) throws DynamiteModule.o00;
        }

        /** The local version, the remote version and the choice. */
        class Q00_2 {
            public int o00;
            public int O00;
            public int Q00;
        }

        Q00_2 o00(Context context, String moduleId, o00 versions) throws DynamiteModule.o00;
    }

    /** Authority of the Google Play services provider that answers remote module versions. */
    public static final String PROVIDER_AUTHORITY = "com.google.android.gms.chimera";

    /**
     * The version of the module bundled with the app, which declares it as application meta-data
     * named after the module; 0 when there is none.
     */
    public static int o00(Context context, String moduleId) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? 0 : metaData.getInt(moduleId, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The version of the module that Google Play services offers, read from the first column of
     * its provider's answer; 0 when it offers none.
     */
    public static int Qo0(Context context, String moduleId, boolean forceStaging) throws o00 {
        Uri uri = new Uri.Builder().scheme("content").authority(PROVIDER_AUTHORITY)
                .appendPath(forceStaging ? "api_force_staging" : "api").appendPath(moduleId).build();
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        } catch (RuntimeException e) {
            throw new o00("Failed to query the module version of " + moduleId, e);
        }
        if (cursor == null) {
            throw new o00("Google Play services did not answer for " + moduleId);
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
