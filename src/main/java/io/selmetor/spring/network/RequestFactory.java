package io.selmetor.spring.network;

import okhttp3.OkHttpClient;

/**
 * The HTTP client that crash-reporting settings requests go through.
 */
public class RequestFactory {
    public final OkHttpClient client = new OkHttpClient();
}
