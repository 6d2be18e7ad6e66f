/*
 * A Handler that reacts to message 1 by asking ApiAvailability2 for the availability status of the
 * app context, and posts a notification when the helper judges the result user-recoverable; any
 * other code only builds a text that is then discarded.
 */
package io.selmetor.spring.availability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.base.zaq;

@SuppressLint("HandlerLeak")
public final class ConnectionHandler extends zaq {

    public final Context appContext;
    public final ApiAvailability2 helper;

    public ConnectionHandler(ApiAvailability2 helper, Context context) {
        // Uses the calling thread's looper when it has one and the main looper otherwise, so the
        // handler can be built on a thread that has no looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.helper = helper;
        // Only the application context is kept, so a short-lived context passed in is not held by
        // the handler.
        appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            StringBuilder builder = new StringBuilder(50);
            builder.append("Don't know how to handle this message: ").append(what);
            builder.toString();
        } else {
            int result = helper.isGooglePlayServicesAvailable(appContext);
            if (helper.isUserRecoverableError(result)) {
                helper.sendNotification(appContext, result);
            }

        }
    }

}
