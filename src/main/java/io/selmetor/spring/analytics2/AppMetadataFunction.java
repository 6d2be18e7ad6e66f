/*
 * Builds a named script function, internal.appMetadata, whose lookup answers each key with one
 * string field of the app's current metadata from the measurement service.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.internal.measurement.zzo;

import java.util.concurrent.Callable;

/**
 * Gives edit-event scripts the app's stored metadata: app_id, app_version, package_name and
 * installer; other keys read as null.
 */
public final class AppMetadataFunction implements Callable {
    public final RemoteConfigStore store;
    public final String appId;

    public AppMetadataFunction(RemoteConfigStore store, String appId) {
        this.store = store;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return new zzn("internal.appMetadata", new zzo() {
            @Override
            public String zza(String key) {
                // The metadata is looked up on each key request, not when call runs, so a lookup
                // sees the metadata current at that moment; when there is none, every key reads as
                // null.
                AppMetadata metadata = store.owner.getAppMetadata(appId);
                if (metadata == null) {
                    return null;
                }
                switch (key) {
                    case "app_id":
                        return metadata.appId;
                    case "app_version":
                        return metadata.appVersion;
                    case "package_name":
                        return metadata.packageName;
                    case "installer":
                        return metadata.installerPackageName;
                    // Any other key, gmp_version for example, gives null rather than an error.
                    default:
                        return null;
                }
            }
        });
    }
}
