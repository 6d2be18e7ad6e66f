/*
 * Base for callbacks that turn a service status code into a result on an ApiClientController. A
 * zero code counts as success unless isResolved returns false; in that case code 8 is reported.
 * Any non-zero code is reported as it is, with an optional PendingIntent taken from the extras.
 * Each failure sets the controller's connection state to 1 before onFailure runs.
 */
package io.selmetor.spring.connection;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import io.selmetor.spring.availability.ConnectionResult;

public abstract class ApiCallback extends CallbackProxy {
    public final int errorCode;

    @Nullable
    public final Bundle extras;

    public final ApiClientController client;

    @BinderThread
    public ApiCallback(ApiClientController client, int statusCode, @Nullable Bundle extras) {
        super(client, Boolean.TRUE);
        this.client = client;
        this.errorCode = statusCode;
        this.extras = extras;
    }

    public abstract void onFailure(ConnectionResult result);

    public abstract boolean isResolved();

    @Override
    public final void onUnavailable() {}

    @Override
    public final void deliverCallback(Object value) {
        // Zero is the success code, but the subclass's isResolved still decides whether it counts.
        if (this.errorCode == 0) {
            if (!this.isResolved()) {
                ApiClientController.setConnectionState(this.client, 1, null);
                this.onFailure(new ConnectionResult(8, (PendingIntent)null));
            }

        } else {
            ApiClientController.setConnectionState(this.client, 1, null);
            // A PendingIntent is read from the "pendingIntent" key only when extras are present;
            // otherwise the result carries null.
            PendingIntent pendingIntent = this.extras == null ? null : (PendingIntent)this.extras.getParcelable("pendingIntent");
            this.onFailure(new ConnectionResult(this.errorCode, pendingIntent));
        }
    }
}
