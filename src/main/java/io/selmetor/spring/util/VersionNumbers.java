package io.selmetor.spring.util;

/**
 * Version codes as numbers that compare without overflow.
 */
public final class VersionNumbers {
    public static long toLong(int versionCode) {
        return versionCode;
    }
}
