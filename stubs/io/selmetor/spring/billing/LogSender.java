/*
 * Stand-in for the Google service that billing log events are sent to (not reachable here): events
 * are counted and dropped.
 */
package io.selmetor.spring.billing;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzfz;

/**
 * Sends billing log events. Their receiver is a Google service that is not reachable here, so
 * events are counted and dropped.
 */
public final class LogSender {
    public final Context context;
    public int dropped;

    public LogSender(Context context) {
        this.context = context;
    }

    public void send(zzfz event) {
        dropped++;
    }
}
