/*
 * Static helpers that ask the Android framework about the current app: whether it is in the
 * foreground, whether a permission is granted, whether it runs as an instant app, and what its
 * process is named. isAppInForeground, getProcessName and the reflective part of isInstantApp2
 * catch every Throwable and fall back to a fixed answer. Those answers are true, the package name
 * and false respectively. isPermissionGranted first calls hasManifestPermission and, on Android M
 * and later, adds the runtime check.
 */
package io.selmetor.spring.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * Small app-level utility helpers.
 */
@AnyThread
public final class AppUtils {
    /**
     * Return true if {@code context} is likely running in a "foreground" app process.
     *
     * <p>This method is defensive and returns true when anything cannot be inspected.
     */
    public static boolean isAppInForeground(@NonNull Context context) {
        try {
            String packageName = context.getPackageName();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Without the service or the package name nothing can be inspected, so the defensive
            // answer true is returned.
            if (am == null || packageName == null) {
                return true;
            }

            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            // A null or empty process list is treated as unknown as well, which also gives true.
            if (processes == null || processes.size() == 0) {
                return true;
            }

            // Only processes at IMPORTANCE_FOREGROUND are checked. The app counts as foreground as
            // soon as its package name appears in the pkgList of any one of them. Null entries are
            // skipped.
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info == null) {
                    continue;
                }
                if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    continue;
                }
                // A foreground process with no package list counts as a match, in keeping with the
                // method's defensive default.
                if (info.pkgList == null) {
                    return true;
                }
                for (String pkg : info.pkgList) {
                    if (packageName.equals(pkg)) {
                        return true;
                    }
                }
            }

            return false;
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * Returns false when PackageManager reports the permission as not granted to this package. On
     * M and later, checkSelfPermission must also return PERMISSION_GRANTED, since a runtime
     * permission can be declared and still be denied.
     */
    public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        if (!hasManifestPermission(context, permission)) {
            return false;
        }

        // For pre-M, install-time permissions are sufficient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * On O and later, PackageManager answers directly and any exception it throws propagates.
     * Earlier versions look up the Play services InstantApps class by reflection. They return
     * false when that class is absent, the call fails, or the result is not a Boolean.
     */
    @AnyThread
    public static boolean isInstantApp2(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.getPackageManager().isInstantApp();
        }

        // If Google Play services is on the classpath, use it to detect instant apps.
        try {
            Class<?> clazz = Class.forName("com.google.android.gms.common.wrappers.InstantApps");
            // invoke gets null as its target because isInstantApp is called as a static method
            // taking a Context.
            Object result = clazz.getMethod("isInstantApp", Context.class).invoke(null, context);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Throwable ignored) {
            // Fall through.
        }
        return false;
    }

    /**
     * Matches the pid of the calling process against the framework's lists. It falls back to the
     * package name when the ActivityManager is null, when no entry has this pid, or when any step
     * throws.
     */
    @NonNull
    public static String getProcessName(@NonNull Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return context.getPackageName();
            }

            // Look this pid up among app processes first, then among running services.
            List<ActivityManager.RunningAppProcessInfo> runningApps =
                    am.getRunningAppProcesses();
            // If getRunningAppProcesses returned null, this loop throws NullPointerException, and
            // the catch below turns that into the package-name result.
            for (ActivityManager.RunningAppProcessInfo process : runningApps) {
                if (process != null && process.pid == pid) {
                    return process.processName;
                }
            }

            // Integer.MAX_VALUE asks for every running service with no cap on the count.
            List<ActivityManager.RunningServiceInfo> services =
                    am.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service != null && service.pid == pid) {
                    return service.process;
                }
            }

            return context.getPackageName();
        } catch (Throwable t) {
            return context.getPackageName();
        }
    }

    /**
     * True only when PackageManager.checkPermission reports PERMISSION_GRANTED for this app's own
     * package name.
     */
    public static boolean hasManifestPermission(
            @NonNull Context context, @NonNull String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }


}
