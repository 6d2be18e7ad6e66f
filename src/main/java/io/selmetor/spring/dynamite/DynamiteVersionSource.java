package io.selmetor.spring.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionSource implements DynamiteModule.Q00.o00 {
    /**
     * Both methods pass straight through to DynamiteModule statics. o00 can throw
     * DynamiteModule.o00.
     */
    @Override
    public final int O00(Context context, String str) {
        return DynamiteModule.o00(context, str);
    }

    @Override
    public final int o00(Context context, String str, boolean z) throws DynamiteModule.o00 {
        return DynamiteModule.Qo0(context, str, z);
    }
}
