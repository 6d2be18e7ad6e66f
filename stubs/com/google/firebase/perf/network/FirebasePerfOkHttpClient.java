/*
 * Stand-in for Firebase Performance's okhttp wrapper: no performance traces are sent here, so it
 * hands the call on to okhttp.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
