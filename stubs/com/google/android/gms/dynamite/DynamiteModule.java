// Stands in for Google Play services' com.google.android.gms.dynamite.DynamiteModule, with the
// library's names: getLocalVersion(context, module) is the version of a module bundled with the
// app, zza(context, module, forceStaging) the version Google Play services offers, VersionPolicy a
// policy that chooses between them, and LoadingException the load failure. The served class looks
// a bundled module up by its descriptor class and does not fail without Play services' provider.
package com.google.android.gms.dynamite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class DynamiteModule {

    /** A module could not be looked up or loaded. */
    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }

        public LoadingException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** A version policy: picks the local (-1) or remote (1) module, or none (0). */
    public interface VersionPolicy {
        /** Where the two versions come from. */
        interface IVersions {
            int zza(Context context, String moduleId);

            int zzb(Context context, String moduleId, boolean forceStaging) throws LoadingException;
        }

        /** The local version, the remote version and the choice. */
        class SelectionResult {
            public int localVersion;
            public int remoteVersion;
            public int selection;
        }

        SelectionResult selectModule(Context context, String moduleId, IVersions versions) throws LoadingException;
    }

    /** Authority of the Google Play services provider that answers remote module versions. */
    public static final String PROVIDER_AUTHORITY = "com.google.android.gms.chimera";

    /**
     * The version of the module bundled with the app, which declares it as application meta-data
     * named after the module; 0 when there is none.
     */
    public static int getLocalVersion(Context context, String moduleId) {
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
    public static int zza(Context context, String moduleId, boolean forceStaging) throws LoadingException {
        Uri uri = new Uri.Builder().scheme("content").authority(PROVIDER_AUTHORITY)
                .appendPath(forceStaging ? "api_force_staging" : "api").appendPath(moduleId).build();
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        } catch (RuntimeException e) {
            throw new LoadingException("Failed to query the module version of " + moduleId, e);
        }
        if (cursor == null) {
            throw new LoadingException("Google Play services did not answer for " + moduleId);
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
