/*
 * Runnable that looks up the FirebaseAuth instance for a stored app name. When oQ0 returns
 * non-null, it calls OO0 with true, logs the start, and attaches a failure listener to the
 * returned task.
 */
package io.selmetor.spring.auth5;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.registry.AppRegistry;
import io.selmetor.spring.connection.Preconditions;

public final class TokenRefreshTask implements Runnable {
    public final RefreshScheduler owner;
    public final String key;

    public TokenRefreshTask(RefreshScheduler logger, String appName) {
        this.owner = logger;
        // An empty app name is rejected at construction, so run can always look the app up by it.
        Preconditions.checkNonEmptyString(appName);
        this.key = appName;
    }

    @Override
    public final void run() {
        FirebaseAuth auth = FirebaseAuth.getInstance(AppRegistry.getApp(this.key));
        if (auth.oQ0() != null) {
            Task tokenTask = auth.OO0(true);
            AuthLogger.getLogger().info("Token refreshing started");
            tokenTask.addOnFailureListener(new TokenRefreshFailureListener(this));
        }
    }
}
