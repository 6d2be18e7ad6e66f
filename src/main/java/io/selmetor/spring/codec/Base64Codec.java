package io.selmetor.spring.codec;

import android.util.Base64;

import androidx.annotation.NonNull;

/**
 * URL-safe Base64 without line breaks, for byte payloads carried as strings.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    @NonNull
    public static String encode(@NonNull byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    @NonNull
    public static byte[] decode(@NonNull String encoded) {
        return Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
