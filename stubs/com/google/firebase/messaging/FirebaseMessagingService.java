/*
 * Stand-in for Firebase Cloud Messaging's service (the Google messaging server can't be reached
 * here), with its hooks under the obfuscated names FcmService overrides. Starting the service hands
 * the start intent (through Q00) to the message entry oo0, which passes the message to Ooo.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.selmetor.spring.j1J.ilj;

public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            oo0(Q00(intent));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The start intent to handle. */
    public Intent Q00(Intent intent) {
        return intent;
    }

    /** Message entry: hands the intent's message on to Ooo. */
    public void oo0(Intent intent) {
        Ooo(new ilj(intent.getExtras()));
    }

    /** A message was received. */
    public void Ooo(ilj message) {
    }

    /** Messages were deleted on the server. */
    public void ooo() {
    }

    public void Qoo(String s) {
    }

    public void oOo(String s) {
    }

    /** Sending the message with the given id failed. */
    public void OOo(String s, Exception e) {
    }
}
