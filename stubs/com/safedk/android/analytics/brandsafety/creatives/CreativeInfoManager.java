/*
 * Stand-in for SafeDK's creative inspection (SafeDK is an ad-monitoring SDK injected at build
 * time, not served here): it inspects nothing and hands each stream back as it came.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public final class CreativeInfoManager {
    public static InputStream a(String sdkPackage, String url, InputStream stream, Map<String, List<String>> headers) {
        return stream;
    }

    public static <T extends OutputStream> T a(String sdkPackage, String url, T stream) {
        return stream;
    }

    public static void a(String url, String data, String view, String sdkPackage) {
    }
}
