/*
 * Wraps one Context and asks its PackageManager anew on each call; the lookups by package name
 * throw NameNotFoundException when that package is not installed.
 */
package io.selmetor.spring.wrappers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * The package manager calls made about this app and Play services, on one context.
 */
public class PackageManagerWrapper {
    public final Context context;

    public PackageManagerWrapper(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public PackageInfo getPackageInfo(@NonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    @NonNull
    public ApplicationInfo getApplicationInfo(@NonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @NonNull
    public CharSequence getApplicationLabel(@NonNull String packageName)
            throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // getApplicationLabel takes an ApplicationInfo, so the info is resolved first with flags
        // 0.
        return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
    }

    public boolean isInstantApp() {
        // PackageManager.isInstantApp exists only from API 26, so older devices report false
        // without calling it.
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
