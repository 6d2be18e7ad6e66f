package io.selmetor.spring.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class FixedVersionSource implements DynamiteModule.VersionPolicy.IVersions {
    public final int version;

    /**
     * The second argument is ignored. zza always returns version and zzb always returns 0.
     */
    public FixedVersionSource(int version, int ignored) {
        this.version = version;
    }

    @Override
    public final int zza(Context context, String str) {
        return this.version;
    }

    @Override
    public final int zzb(Context context, String str, boolean z) {
        return 0;
    }
}
