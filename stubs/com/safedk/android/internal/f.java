/*
 * Stand-in for SafeDK's tracked response stream (SafeDK is an ad-monitoring SDK injected at build
 * time, not served here): it tracks nothing.
 */
package com.safedk.android.internal;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class f extends FilterInputStream {
    public f(InputStream in) {
        super(in);
    }

    public void a(HttpURLConnection connection) {
    }

    public void a() {
    }
}
