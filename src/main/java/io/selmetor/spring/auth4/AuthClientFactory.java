/*
 * Static entry point that returns an AuthClient backed by a new zzab instance built from the given
 * context.
 */
package io.selmetor.spring.auth4;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.auth_api_phone.zzab;

public final class AuthClientFactory {

    @NonNull
    public static AuthClient create(@NonNull Context context) {
        return new zzab(context);
    }


}
