package io.selmetor.spring.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class LocalPreferredLoader implements DynamiteModule.Q00 {
    @Override
    public final Q00_2 o00(Context context, String str, o00 versions) throws DynamiteModule.o00 {
        Q00_2 result = new Q00_2();
        int localVersion = versions.O00(context, str);
        result.o00 = localVersion;
        // The third argument to versions.o00 is false when O00 returned non-zero and true when it
        // returned 0. The comparison below then works as in VersionComparingLoader, with ties
        // giving -1.
        if (localVersion != 0) {
            result.O00 = versions.o00(context, str, false);
        } else {
            result.O00 = versions.o00(context, str, true);
        }
        int i = result.o00;
        if (i == 0) {
            i = 0;
            if (result.O00 == 0) {
                result.Q00 = 0;
                return result;
            }
        }
        if (i >= result.O00) {
            result.Q00 = -1;
        } else {
            result.Q00 = 1;
        }
        return result;
    }
}
