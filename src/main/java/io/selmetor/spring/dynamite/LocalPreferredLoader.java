package io.selmetor.spring.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class LocalPreferredLoader implements DynamiteModule.VersionPolicy {
    @Override
    public final SelectionResult selectModule(Context context, String str, IVersions versions) throws DynamiteModule.LoadingException {
        SelectionResult result = new SelectionResult();
        int localVersion = versions.zza(context, str);
        result.localVersion = localVersion;
        // The third argument to versions.zzb is false when zza returned non-zero and true when it
        // returned 0. The comparison below then works as in VersionComparingLoader, with ties
        // giving -1.
        if (localVersion != 0) {
            result.remoteVersion = versions.zzb(context, str, false);
        } else {
            result.remoteVersion = versions.zzb(context, str, true);
        }
        int i = result.localVersion;
        if (i == 0) {
            i = 0;
            if (result.remoteVersion == 0) {
                result.selection = 0;
                return result;
            }
        }
        if (i >= result.remoteVersion) {
            result.selection = -1;
        } else {
            result.selection = 1;
        }
        return result;
    }
}
