package io.selmetor.spring.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class FixedVersionSource implements DynamiteModule.Q00.o00 {
    public final int version;

    /**
     * The second argument is ignored. O00 always returns version and o00 always returns 0.
     */
    public FixedVersionSource(int version, int ignored) {
        this.version = version;
    }

    @Override
    public final int O00(Context context, String str) {
        return this.version;
    }

    @Override
    public final int o00(Context context, String str, boolean z) {
        return 0;
    }
}
