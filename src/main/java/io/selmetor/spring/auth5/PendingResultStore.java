/*
 * restore reads the shared preferences under PREFS_NAME, builds a failed task from the saved
 * status code and message, and wipes the file. getPendingTask returns that task until clear drops
 * it, so restore must run first.
 */
package io.selmetor.spring.auth5;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Keeps the result of a web sign-in whose process died: restore turns the status saved by
 * ProcessDeathHelper for the same app into a pending failed task, and clear forgets it.
 */
public final class PendingResultStore {
    static final String PREFS_NAME = "com.google.firebase.auth.internal.ProcessDeathHelper";
    private static final PendingResultStore INSTANCE = new PendingResultStore();

    private Task pendingTask;

    public static PendingResultStore getInstance() {
        return INSTANCE;
    }

    public final void clear(Context context) {
        pendingTask = null;
        context.getSharedPreferences(PREFS_NAME, 0).edit().clear().commit();
    }

    public final Task getPendingTask() {
        return pendingTask;
    }

    public final void restore(FirebaseAuth auth) {
        Context context = auth.getApp().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        // Nothing happens unless the saved app name equals this app's name and a status code was
        // saved; in that case an earlier pending task stays as it was.
        if (!auth.getApp().getName().equals(prefs.getString("firebaseAppName", null)) || !prefs.contains("statusCode")) {
            return;
        }
        Status status = new Status(prefs.getInt("statusCode", 0), prefs.getString("statusMessage", null));
        pendingTask = Tasks.forException(new ApiException(status));
        // Wiping after reading means a saved status becomes a task only once, and commit writes
        // synchronously.
        prefs.edit().clear().commit();
    }
}
