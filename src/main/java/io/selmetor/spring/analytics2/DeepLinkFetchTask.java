/*
 * Runnable that performs a single HTTP exchange on the network thread and reports back on the
 * worker thread. It posts a `NetworkResponseTask` carrying `appId` and `callback`, whose last
 * argument is always null. Whether the request completes or throws an `IOException`, the
 * connection is disconnected and one response task is posted.
 */
package io.selmetor.spring.analytics2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request on the network thread: a GET, or a POST of the body when one is given. The
 * status, body and headers, or the error, are handed to the callback on the worker thread.
 */
public final class DeepLinkFetchTask implements Runnable {
    public final NetworkClient client;
    public final String appId;
    public final URL url;
    public final byte[] body;
    public final Map<String, String> headers;
    public final NetworkCallback callback;

    public DeepLinkFetchTask(NetworkClient client, String appId, URL url, byte[] body, Map<String, String> headers, NetworkCallback callback) {
        this.client = client;
        this.appId = appId;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Fails before any connection is opened when run off the network thread.
        this.client.assertOnNetworkThread();
        HttpURLConnection connection = null;
        // These defaults are what a failing step reports. An early `IOException` leaves status 0
        // and the response and headers null. A 404 instead reports 404 and its headers with the
        // error set and no body, because `getInputStream` throws for error statuses.
        int status = 0;
        Throwable error = null;
        byte[] response = null;
        Map<String, List<String>> responseHeaders = null;
        try {
            connection = (HttpURLConnection) this.url.openConnection();
            // Connect timeout is 60 s and read timeout 61 s. A timeout surfaces as an
            // `IOException` and is reported as the error.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx status and its headers reach the callback as
            // they are.
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            if (this.headers != null) {
                for (Map.Entry<String, String> header : this.headers.entrySet()) {
                    connection.addRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Without a body the request method stays at `HttpURLConnection`'s default, GET.
            if (this.body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(this.body);
                } finally {
                    out.close();
                }
            }
            status = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            response = read(connection);
        } catch (IOException e) {
            error = e;
        } finally {
            // `connection` is null only if `openConnection` itself threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Posted after the finally block, so the callback never runs while the connection is still
        // open.
        this.client.core.getScheduler().postOnWorker(
                new NetworkResponseTask(this.appId, this.callback, status, error, response, responseHeaders, null));
    }

    /**
     * Reads 1 KB chunks until `read` returns 0 or less. An empty body yields an empty array, not
     * null.
     */
    private static byte[] read(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        try {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
