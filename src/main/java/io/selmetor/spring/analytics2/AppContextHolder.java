/*
 * Wraps a Context and keeps only its application context, rejecting null at both steps.
 */
package io.selmetor.spring.analytics2;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import io.selmetor.spring.connection.Preconditions;

@VisibleForTesting
public final class AppContextHolder {
    public final Context appContext;

    @VisibleForTesting
    public AppContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        // Keeping the application context means a passed Activity context is not retained by this
        // holder.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
    }
}
