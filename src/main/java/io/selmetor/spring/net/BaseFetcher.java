package io.selmetor.spring.net;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.json2.JsonValueOps;
import io.selmetor.spring.json2.JsonValueWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one JSON request over HTTP: a GET without a body, a POST of the body otherwise. The
 * response text is parsed as JSON.
 */
@AnyThread
public abstract class BaseFetcher implements Response2 {
    public static final long MAX_RETRY_DELAY_MILLIS = 60000L;

    @NonNull
    public final Context context;
    @NonNull
    public final Uri uri;
    @Nullable
    public final JsonValueOps urlTemplate;
    /** Extra request headers, name to value. */
    @NonNull
    public final JsonObjectOps requestOptions = JsonObjectWrapper.empty();

    public BaseFetcher(@NonNull Context context, @NonNull Uri uri, @Nullable JsonValueOps body) {
        this.context = context;
        this.uri = uri;
        this.urlTemplate = body;
    }

    /**
     * Sends the request and records the status code in requestData.
     *
     * @throws IOException on a connection failure or a status other than 2xx.
     */
    @NonNull
    @WorkerThread
    public JsonValueOps fetchJson(@NonNull JsonObjectOps requestData, @NonNull Context context, @NonNull Uri uri,
                                  @Nullable JsonValueOps body, @NonNull JsonObjectOps headers, int timeout)
            throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestProperty("Accept", "application/json");
            for (String name : headers.keys()) {
                connection.setRequestProperty(name, headers.getString(name, ""));
            }
            if (body != null) {
                final byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            final int code = connection.getResponseCode();
            requestData.put("status_code", code);
            if (code < 200 || code > 299) {
                throw new IOException("HTTP status " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                final byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                return JsonValueWrapper.parse(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * @return the wait before attempt number attempt + 1: one second doubled per earlier attempt,
     * at most a minute.
     */
    public long defaultRetryDelay(int attempt) {
        return Math.min(MAX_RETRY_DELAY_MILLIS, 1000L << Math.min(Math.max(attempt - 1, 0), 6));
    }
}
