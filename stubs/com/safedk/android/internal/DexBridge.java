/*
 * Stand-in for SafeDK's application hook (SafeDK is an ad-monitoring SDK injected at build time,
 * not served here): it monitors nothing.
 */
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
