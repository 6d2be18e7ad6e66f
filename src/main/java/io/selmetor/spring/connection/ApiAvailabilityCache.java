/*
 * Caches an availability code for each minimum APK version. resolveAvailability first checks the
 * cache. It then treats a version as available if any higher cached version succeeded. Only if
 * neither applies does it ask the ApiAvailability resolver, and it stores the result until
 * clearCache empties the map.
 */
package io.selmetor.spring.connection;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;

import io.selmetor.spring.availability.ApiAvailability;

public final class ApiAvailabilityCache {
    public final SparseIntArray cachedVersions = new SparseIntArray();
    public ApiAvailability availabilityResolver;

    public ApiAvailabilityCache(@NonNull ApiAvailability availability) {
        Preconditions.checkNotNull(availability);
        this.availabilityResolver = availability;
    }

    public final int resolveAvailability(@NonNull Context context, @NonNull Api.Client client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);

        // A client that does not need Google Play services is reported as available (0) without
        // reading or filling the cache.
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }

        int clientApkVersion = client.getMinApkVersion();
        int cachedVersion = getCachedAvailability(context, clientApkVersion);

        // -1 is the missing-entry value returned by getCachedAvailability.
        if (cachedVersion != -1) {
            return cachedVersion;
        }

        int idx = -1;
        int i = 0;

        // Looks for a cached version higher than the requested one that succeeded. Example: with
        // the cache {5: 0}, a request for version 3 finds key 5 with code 0. Version 3 is then
        // stored as 0 without calling the resolver.
        while (true) {
            if (i >= this.cachedVersions.size()) {
                break;
            }

            int version = cachedVersions.keyAt(i);
            if (version > clientApkVersion && cachedVersions.get(version) == 0) {
                idx = i;
                break;
            }
            ++i;
        }

        int availabilityCode = idx == -1 ? availabilityResolver.getClientErrorCode(context, clientApkVersion) : 0;
        this.cachedVersions.put(clientApkVersion, availabilityCode);
        return availabilityCode;
    }

    public final int getCachedAvailability(Context context, int version) {
        // The lookup uses only the version; the context is not read.
        return this.cachedVersions.get(version, -1);
    }

    public final void clearCache() {
        this.cachedVersions.clear();
    }
}
