/*
 * String helpers for a blank test, a length cap and a UTF-8 charset lookup.
 */
package io.selmetor.spring.util;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

@AnyThread
public final class StringUtils {
    public static boolean isNullOrBlank(@Nullable String value) {
        // trim strips every character at or below U+0020, so a string of spaces, tabs or newlines
        // counts as blank.
        return value == null || value.trim().isEmpty();
    }

    @NonNull
    public static String truncate(@NonNull String value, int maxChars) {
        // A negative maxChars becomes 0, which keeps substring from throwing. For example,
        // truncate("abcdef", 3) gives "abc", and a length at or under the cap returns the same
        // string.
        int safeMax = Math.max(0, maxChars);
        return value.length() > safeMax ? value.substring(0, safeMax) : value;
    }

    @NonNull
    public static Charset utf8Charset() {
        if (Charset.isSupported("UTF-8")) {
            return Charset.forName("UTF-8");
        }
        // Fall back to the platform default charset.
        return Charset.defaultCharset();
    }
}
