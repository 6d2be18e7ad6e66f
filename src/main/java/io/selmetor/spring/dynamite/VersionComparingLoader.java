package io.selmetor.spring.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Both sources are always asked. If both return 0, Q00 is 0. Otherwise Q00 is -1 when o00 is at
 * least O00, and 1 when it is smaller. For example, 5 and 5 give -1, 3 and 7 give 1, and 0 and 4
 * give 1.
 */
public final class VersionComparingLoader implements DynamiteModule.Q00 {
    @Override
    public final Q00_2 o00(Context context, String str, o00 versions) throws DynamiteModule.o00 {
        Q00_2 result = new Q00_2();
        int localVersion = versions.O00(context, str);
        result.o00 = localVersion;
        int remoteVersion = versions.o00(context, str, true);
        result.O00 = remoteVersion;
        int i = result.o00;
        if (localVersion == 0) {
            i = 0;
            if (remoteVersion == 0) {
                result.Q00 = 0;
                return result;
            }
        }
        if (i >= remoteVersion) {
            result.Q00 = -1;
        } else {
            result.Q00 = 1;
        }
        return result;
    }
}
