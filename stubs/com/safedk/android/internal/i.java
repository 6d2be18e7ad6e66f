/*
 * Stand-in for SafeDK's WebView hook (SafeDK is an ad-monitoring SDK injected at build time, not
 * served here): it monitors nothing.
 */
package com.safedk.android.internal;

import android.webkit.WebView;

public final class i {
    public static void a(String sdkPackage, WebView webView, String url) {
    }
}
