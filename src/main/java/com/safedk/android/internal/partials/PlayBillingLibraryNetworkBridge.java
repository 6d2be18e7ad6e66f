/*
 * Static wrappers that stand in for URLConnection, HttpURLConnection, WebView and OkHttp Response
 * calls made under the billing client package name. Each logs, passes the URL, data, streams or
 * headers to CreativeInfoManager.a, i.a or NetworkBridge, and performs the real call. Input
 * streams that come back as an f are kept in NetworkBridge.a, keyed by their HttpURLConnection,
 * until httpUrlConnectionDisconnect removes them. okhttp3Response_body moves the RequestInfo
 * stored in NetworkBridge.b from the response's identity hash to the body's.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.internal.i;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class PlayBillingLibraryNetworkBridge {
    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("PlayBillingLibraryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PlayBillingLibraryNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String url = urlConnection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream: " + url);
        // Headers are read before getInputStream opens the stream; an IOException from opening it
        // propagates, and nothing is recorded in NetworkBridge.
        Map<String, List<String>> headers = urlConnection.getHeaderFields();
        InputStream response = urlConnection.getInputStream();
        // The caller gets this returned stream instead of the raw one, so whatever
        // CreativeInfoManager.a returns becomes the stream the caller reads.
        InputStream resultStream = com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.a("com.android.billingclient", url, response, headers);
        // when the creative info manager returned a replacement stream, track it for this connection
        if( ( urlConnection instanceof HttpURLConnection) && resultStream instanceof f) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + urlConnection + " and stream: " + resultStream);
            f f = (f)resultStream;
            HttpURLConnection conn = (HttpURLConnection)urlConnection;
            // The map entry lets httpUrlConnectionDisconnect find this f later. f.a(conn) also
            // hands the connection to the stream itself.
            NetworkBridge.a.put(conn, f);
            f.a(conn);
        }
        return resultStream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        Logger.d("PlayBillingLibraryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PlayBillingLibraryNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        // The output stream is opened before the URL is read, so a failure to open it is thrown
        // before the URL is logged.
        OutputStream r = urlConnection.getOutputStream();
        String url = urlConnection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + url);
        return com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.a("com.android.billingclient", url, r);
    }


    public static int httpUrlConnectionGetResponseCode(HttpURLConnection urlConnection) throws IOException {
        Logger.d("PlayBillingLibraryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PlayBillingLibraryNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        // Only codes from 200 to 299 lead to inspection. For example, 204 opens the input stream
        // here, while 404 returns at once.
        int r = urlConnection.getResponseCode();
         // add the same inspection for response code on success
        if( r >= 200 && r < 300 ) {
            String url = urlConnection.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            // Opening the stream can throw IOException even after a successful code, and that
            // exception propagates instead of the code.
            InputStream response = urlConnection.getInputStream();
            Map<String, List<String>> headers = urlConnection.getHeaderFields();
            // The value returned by CreativeInfoManager.a is discarded, so the caller keeps
            // reading from the connection itself.
            com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.a("com.android.billingclient", url, response, headers);
        }
        return r;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection urlConnection) {
        Logger.d("PlayBillingLibraryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PlayBillingLibraryNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        // The lookup and f.a() are wrapped so that any Throwable is swallowed; disconnect runs
        // afterwards in every case.
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // Removing the entry stops NetworkBridge.a from holding the connection. remove returns
            // null when the stream for this connection was never recorded, and then nothing more
            // is done.
            f f = NetworkBridge.a.remove(urlConnection);
            if( f != null) {
                f.a();
            }
        } catch (Throwable x) {
        }

        urlConnection.disconnect();
    }

    public static void webviewLoadUrl(WebView webView, String url) {
        Logger.d("PlayBillingLibraryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PlayBillingLibraryNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url);
        // Both reporting calls run before the real load, so the WebView loads the URL only if they
        // return without throwing.
        NetworkBridge.logWebviewLoadURLRequest("com.android.billingclient", webView, url);
        i.a("com.android.billingclient", webView, url);
        
        webView.loadUrl(url);
    }

    /**
     * Same sequence as the two-argument overload; the header map goes only to the real loadUrl.
     */
    public static void webviewLoadUrl(WebView webView, String url, Map<String, String> additionalHeaders) {
        Logger.d("PlayBillingLibraryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PlayBillingLibraryNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;Ljava/util/Map;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url);
        NetworkBridge.logWebviewLoadURLRequest("com.android.billingclient", webView, url);
        i.a("com.android.billingclient", webView, url);
        
        webView.loadUrl(url, additionalHeaders);
    }

    public static void webviewLoadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("PlayBillingLibraryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PlayBillingLibraryNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadDataWithBaseURL: " + baseUrl);
        // The argument order differs from the other calls: base URL, data, the WebView's toString,
        // then the package name. i.a gets the base URL.
        com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.a(baseUrl, data, webView.toString(), "com.android.billingclient");
        i.a("com.android.billingclient", webView, baseUrl);
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public static void webviewLoadData(WebView webView, String data, String mimeType, String encoding) {
        Logger.d("PlayBillingLibraryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PlayBillingLibraryNetworkBridge;->webviewLoadData(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        // Unlike the URL loaders, the whole data string is logged. It also takes the URL slot in
        // both reporting calls.
        Logger.d("SafeDKNetwork", "webviewLoadData: " + data);
        com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager.a("com.android.billingclient", data, webView.toString(), "com.android.billingclient");
        i.a("com.android.billingclient", webView, data);
        webView.loadData(data, mimeType, encoding);
    }

    // moves the request info kept for the response over to its body
    public static ResponseBody okhttp3Response_body(Response r) {
        Logger.d("PlayBillingLibraryNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PlayBillingLibraryNetworkBridge;->okhttp3Response_body(Lokhttp3/Response;)Lokhttp3/ResponseBody;");
        // body() is read first so that its identity hash is available. This same body is returned
        // whether or not the move succeeds.
        ResponseBody body = r.body();
        try {
            // Keys are System.identityHashCode values, so only the exact Response object that was
            // recorded matches, not an equal copy.
            int id = System.identityHashCode(r);
            NetworkBridge.RequestInfo info = NetworkBridge.b.remove(id); // remove the info
            Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body response id " + id + ", info " + info);
            // If no info was stored for this response, nothing is added for the body.
            if( info != null) {
                // If body() returned null, System.identityHashCode gives 0, and the info is stored
                // under key 0.
                int bodyId = System.identityHashCode(body);
                NetworkBridge.b.put(bodyId, info); // add info for the body id
                Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body, removing response Id:" + id + ", " +
                        "adding  responseBodyId:" + bodyId + ", RequestInfo:" + info);
            }
        } catch (Throwable x) {
            // Any failure during the move is logged and ignored, so the caller always gets the
            // body.
            Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body error " + x.getMessage());
        }
        return body;
    }

}
