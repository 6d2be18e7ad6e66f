package io.selmetor.spring.availability;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.wrappers.PackageInfoHelper;

/**
 * Checks that a package is signed with one of the KnownCertificates.
 */
public final class PackageVerifier {
    @Nullable
    public static PackageVerifier instance;
    @Nullable
    public static Context appContext;

    public final Context context;

    public PackageVerifier(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static synchronized PackageVerifier getInstance(@NonNull Context context) {
        refresh(context);
        if (instance == null) {
            instance = new PackageVerifier(appContext);
        }
        return instance;
    }

    /** Keeps the application context of the first caller. */
    public static synchronized void refresh(@NonNull Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * True when the package has exactly one signature and it is the first known certificate, or
     * with allowTestKeys also the second.
     */
    public static boolean isSignatureValid(@Nullable PackageInfo packageInfo, boolean allowTestKeys) {
        if (packageInfo == null || packageInfo.signatures == null || packageInfo.signatures.length != 1) {
            return false;
        }
        FixedCertificate signature = new FixedCertificate(packageInfo.signatures[0].toByteArray());
        int count = allowTestKeys ? KnownCertificates.certificates.length : 1;
        for (int i = 0; i < count; i++) {
            if (KnownCertificates.certificates[i].equals(signature)) {
                return true;
            }
        }
        return false;
    }

    /** True when some package of the uid is signed with the release certificate. */
    public boolean isUidVerified(int uid) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages == null) {
            return false;
        }
        for (String packageName : packages) {
            try {
                PackageInfo info = PackageInfoHelper.packageManager(context)
                        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (isSignatureValid(info, false)) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The package went away meanwhile; it proves nothing.
            }
        }
        return false;
    }
}
