/*
 * Decides whether the calling process is the app's primary one by comparing the current process
 * name with the package name. getProcessName asks the platform directly on API 28 and up, and on
 * older versions scans the running app processes for the current pid. isPrimaryProcess treats a
 * name it can't find as primary.
 */
package io.selmetor.spring.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tells whether code runs in the app's primary process, whose name is the package name.
 */
@AnyThread
public final class ProcessHelper {
    @NonNull
    public static final ProcessHelper INSTANCE = new ProcessHelper();

    @NonNull
    public static ProcessHelper getInstance() {
        return INSTANCE;
    }

    public boolean isPrimaryProcess(@NonNull Context context) {
        final String name = getProcessName(context);
        // An unknown process name counts as the primary process.
        return name == null || name.equals(context.getPackageName());
    }

    @Nullable
    public String getProcessName(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        // Below API 28 the name comes from the entry whose pid matches Process.myPid(). A missing
        // manager, a missing process list or no matching entry gives null.
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
