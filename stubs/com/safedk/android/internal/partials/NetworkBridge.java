/*
 * Stand-in for SafeDK's network bookkeeping (SafeDK is an ad-monitoring SDK injected at build
 * time, not served here): the tables the bridges keep, and a WebView hook that monitors nothing.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.internal.f;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkBridge {
    public static final Map<HttpURLConnection, f> a = new ConcurrentHashMap<>();
    public static final Map<Integer, RequestInfo> b = new ConcurrentHashMap<>();

    public static void logWebviewLoadURLRequest(String sdkPackage, WebView webView, String url) {
    }

    public static final class RequestInfo {
    }
}
