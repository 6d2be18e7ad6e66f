package io.selmetor.spring.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Both sources are always asked. If both return 0, selection is 0. Otherwise selection is -1 when
 * localVersion is at least remoteVersion, and 1 when it is smaller. For example, 5 and 5 give -1,
 * 3 and 7 give 1, and 0 and 4 give 1.
 */
public final class VersionComparingLoader implements DynamiteModule.VersionPolicy {
    @Override
    public final SelectionResult selectModule(Context context, String str, IVersions versions) throws DynamiteModule.LoadingException {
        SelectionResult result = new SelectionResult();
        int localVersion = versions.zza(context, str);
        result.localVersion = localVersion;
        int remoteVersion = versions.zzb(context, str, true);
        result.remoteVersion = remoteVersion;
        int i = result.localVersion;
        if (localVersion == 0) {
            i = 0;
            if (remoteVersion == 0) {
                result.selection = 0;
                return result;
            }
        }
        if (i >= remoteVersion) {
            result.selection = -1;
        } else {
            result.selection = 1;
        }
        return result;
    }
}
