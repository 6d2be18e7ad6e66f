package io.selmetor.spring.availability;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.UserManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;

import io.selmetor.spring.connection.ManifestReader;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.util.DeviceChecker;
import io.selmetor.spring.util.UidChecker;
import io.selmetor.spring.util.VersionCheck;
import io.selmetor.spring.util.VersionNumbers;
import io.selmetor.spring.wrappers.PackageInfoHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static checks of the installed Google Play services.
 */
public class PlayServicesUtil {

  public static boolean signatureChecked;
  public static boolean signatureValid;

  /**
   * The version code that the manifest value must match.
   */
  @Deprecated
  public static final int minVersionCode = 12451000;

  /**
   * Whether the availability notification has already been cancelled.
   */
  @Deprecated
  public static final AtomicBoolean notificationCancelled = new AtomicBoolean();

  public static final AtomicBoolean skipManifestCheck = new AtomicBoolean();

  @Nullable
  public static Context createGmsContext(@NonNull Context context) {
    try {
      return context.createPackageContext("com.google.android.gms",
        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
    } catch (PackageManager.NameNotFoundException exception) {
      return null;
    }
  }

  /**
   * Returns the installed version code of Google Play services.
   *
   * @return the version code, or 0 if Google Play services is not installed
   */
  @Deprecated
  public static int getGmsVersionCode(@NonNull Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
        "com.google.android.gms", 0);
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException exception) {
      return 0;
    }
  }

  /**
   * Checks the manifest value, the presence, signatures, version and enabled state of Google
   * Play services and, except on wearables and TVs, of the Play Store.
   *
   * @param context the application context or activity.
   * @param gmsCoreMinimumVersion the minimum version code; must not be negative.
   *
   * @return 0 if Google Play services is usable, otherwise 1, 2, 3 or 9.
   */
  @Deprecated
  public static int checkGooglePlayServices(@NonNull Context context, int gmsCoreMinimumVersion) {

    try {
      context.getResources().getString(StringResourceIds.stringResId);
    } catch (Throwable throwable) {
      // Failures of the resource lookup are ignored.
    }

    if (!"com.google.android.gms".equals(context.getPackageName())
      && !skipManifestCheck.get()) {
      int gmsCoreManifestValue = ManifestReader.readManifestValue(
        context);

      if (gmsCoreManifestValue == 0) {
        throw new GooglePlayServicesMissingManifestValueException();
      }
      if (gmsCoreManifestValue != minVersionCode) {
        throw new GooglePlayServicesIncorrectManifestValueException(
          gmsCoreManifestValue);
      }
    }

    // The Play Store is only checked on devices that are neither wearables nor TVs.
    boolean installedAsSystemImage = !DeviceChecker.isWearable(
      context) && !DeviceChecker.isTv(context);

    Preconditions.checkArgumentOnly(gmsCoreMinimumVersion >= 0);

    String growthCoreLabel = context.getPackageName();
    PackageManager packageManager = context.getPackageManager();

    PackageInfo buildType = null;
    if (installedAsSystemImage) {
      try {
        buildType = packageManager.getPackageInfo("com.android.vending", 8256);
      } catch (PackageManager.NameNotFoundException exception) {
        String.valueOf(growthCoreLabel).concat(" requires the Google Play Store, but it is missing.");
        return 9;
      }
    }

    PackageInfo growthCoreInfo;
    try {
      growthCoreInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
    } catch (PackageManager.NameNotFoundException exception) {
      String.valueOf(growthCoreLabel).concat(" requires Google Play services, but they are missing.");
      return 1;
    }

    PackageVerifier.refresh(context);
    boolean validSignature = PackageVerifier.isSignatureValid(growthCoreInfo,
      true);

    if (!validSignature) {
      String.valueOf(growthCoreLabel).concat(
        " requires Google Play services, but their signature is invalid.");
      return 9;
    }

    if (installedAsSystemImage) {
      Preconditions.checkNotNull(buildType);
      if (!PackageVerifier.isSignatureValid(buildType, true)) {
        String.valueOf(growthCoreLabel).concat(
          " requires Google Play Store, but its signature is invalid.");
        return 9;
      }
    }

    // Check that the Play Store matches the signature of Google Play services.
    if (!installedAsSystemImage || buildType == null
      || buildType.signatures[0].equals(growthCoreInfo.signatures[0])) {

      if (VersionNumbers.toLong(growthCoreInfo.versionCode)
        < VersionNumbers.toLong(gmsCoreMinimumVersion)) {
        String errorMessage = "Google Play services out of date for " + growthCoreLabel
          + ".  Requires " + gmsCoreMinimumVersion + " but found " + growthCoreInfo.versionCode;
        return 2;
      }

      ApplicationInfo growthAppInfo = growthCoreInfo.applicationInfo;
      if (growthAppInfo == null) {
        try {
          growthAppInfo = packageManager.getApplicationInfo(
            "com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException exception) {
          Log.wtf("GooglePlayServicesUtil", String.valueOf(growthCoreLabel).concat(
            " requires Google Play services, but they're missing when getting application"
              + " info."), exception);
          return 1;
        }
      }

      if (!growthAppInfo.enabled) {
        return 3;
      }
      return 0;
    }

    String.valueOf(growthCoreLabel).concat(
      " requires Google Play Store, but its signature doesn't match that of Google Play services.");
    return 9;
  }

  /**
   * Returns true for error code 18, and for error code 1 while Google Play services is being
   * installed or is installed and enabled.
   */
  @Deprecated
  public static boolean isUpdatingError(@NonNull Context context, int errorCode) {
    if (errorCode == 18) {
      return true;
    }
    if (errorCode != 1) {
      return false;
    }

    return isPackageInstalled(context, "com.google.android.gms");
  }

  /**
   * Delegates to {@link UidChecker#isPackageUidAllowed(Context, int, String)}.
   */
  @Deprecated
  @TargetApi(19)
  public static boolean isPackageUidAllowed(@NonNull Context context, int packageUid,
    @NonNull String packageName) {
      return UidChecker.isPackageUidAllowed(context, packageUid, packageName);
  }

  /**
   * Retrieves the Google Play services resources.
   *
   * @return null if Google Play services resources can't be retrieved.
   */
  @Nullable
  public static Resources getGmsResources(@NonNull Context context) {
    try {
      return context.getPackageManager().getResourcesForApplication("com.google.android.gms");
    } catch (PackageManager.NameNotFoundException exception) {
      return null;
    }
  }

  /**
   * Cancels the availability notification once per process.
   */
  @Deprecated
  public static void cancelNotification(@NonNull Context context) {
    if (notificationCancelled.getAndSet(true)) {
      return;
    }

    try {
      NotificationManager notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (notificationManager != null) {
        notificationManager.cancel(10436);
      }
    } catch (SecurityException exception) {
      // Ignored.
    }
  }

  /**
   * Returns true if an install session exists for the package, or if the package is installed
   * and enabled (and, for other packages than Google Play services, the profile is not
   * restricted).
   */
  @TargetApi(21)
  public static boolean isPackageInstalled(Context context, String packageName) {
    boolean isGmsPackage = packageName.equals("com.google.android.gms");
    if (VersionCheck.isAtLeastLollipop()) {
      List<PackageInstaller.SessionInfo> installedPackages;
      try {
        installedPackages = context
          .getPackageManager()
          .getPackageInstaller()
          .getAllSessions();
      } catch (Exception exception) {
        return false;
      }
      for (PackageInstaller.SessionInfo currentPackage : installedPackages) {
        if (packageName.equals(currentPackage.getAppPackageName())) {
          return true;
        }
      }
    }

    PackageManager packageManager = context.getPackageManager();
    try {
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 8192);
      if (isGmsPackage) {
        // For Google Play services only the enabled state counts.
        return applicationInfo.enabled;
      }

      return applicationInfo.enabled && !isRestrictedProfile(context);
    } catch (PackageManager.NameNotFoundException exception) {
      return false;
    }
  }

  @Deprecated
  public static void ensureGooglePlayServicesAvailable(@NonNull Context context, int gmsCoreMinimumVersion)
      throws PlayServicesResolutionException, ConnectionResultException {
    int connectionStatus;
    ApiAvailability googleApiAvailability = ApiAvailability.getInstance();
    connectionStatus = googleApiAvailability.getClientErrorCode(context, gmsCoreMinimumVersion);

    if (connectionStatus != 0) {
      Intent errorIntent = googleApiAvailability.createResolutionIntent(context, connectionStatus,
        "");

      String errorMessage = "GooglePlayServices not available due to error " + connectionStatus;
      if (errorIntent == null) {
        // No resolution intent is available.
        throw new ConnectionResultException(connectionStatus);
      } else {
        throw new PlayServicesResolutionException(connectionStatus, "Google Play Services not available", errorIntent);
      }
    }
  }

  /**
   * Computes once whether Google Play services carries only the second kind of valid signature,
   * and returns that result or true when {@link DeviceChecker#isOfficialBuild()} is false.
   */
  public static boolean isGmsSignatureValid(@NonNull Context context) {
    if (!signatureChecked) {
      PackageInfo growthCoreInfo;
      try {
        growthCoreInfo =
          PackageInfoHelper.packageManager(context).getPackageInfo("com.google.android.gms",
            64);
        PackageVerifier.refresh(context);
        boolean validSignature = growthCoreInfo != null
          && !PackageVerifier.isSignatureValid(growthCoreInfo, false) &&
          PackageVerifier.isSignatureValid(growthCoreInfo, true);
        signatureValid = validSignature;
      } catch (PackageManager.NameNotFoundException ignored) {
      } finally {
        signatureChecked = true;
      }
    }
    return signatureValid || !DeviceChecker.isOfficialBuild();
  }

  @TargetApi(18)
  public static boolean isRestrictedProfile(@NonNull Context context) {
    if (VersionCheck.isAtLeastJellyBeanMR2()) {
      Object userManager = context.getSystemService("user");
      Preconditions.checkNotNull(userManager);
      Bundle userRestrictions = ((UserManager) userManager)
        .getApplicationRestrictions(context.getPackageName());

      if (userRestrictions != null
        && "true".equals(userRestrictions.getString("restricted_profile"))) {
        return true;
      }
    }

    return false;
  }

  @Deprecated
  @NonNull
  public static String getErrorMessage(int errorCode) {
    return ConnectionResult.statusToString(errorCode);
  }

  @Deprecated
  public static boolean isUserRecoverableError(int errorCode) {
    return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
  }
}
