package io.selmetor.spring.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemoteFirstLoader implements DynamiteModule.Q00 {
    /**
     * versions.o00 is asked first. versions.O00 is asked only when that returns 0. If both give 0,
     * Q00 keeps whatever value Q00_2 starts with.
     */
    @Override
    public final DynamiteModule.Q00.Q00_2 o00(Context context, String str, DynamiteModule.Q00.o00 versions) throws DynamiteModule.o00 {
        DynamiteModule.Q00.Q00_2 result = new DynamiteModule.Q00.Q00_2();
        int remoteVersion = versions.o00(context, str, true);
        result.O00 = remoteVersion;
        if (remoteVersion != 0) {
            result.Q00 = 1;
        } else {
            int localVersion = versions.O00(context, str);
            result.o00 = localVersion;
            if (localVersion != 0) {
                result.Q00 = -1;
            }
        }
        return result;
    }
}
