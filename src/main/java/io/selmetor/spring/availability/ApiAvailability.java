package io.selmetor.spring.availability;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.common.zzd;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import io.selmetor.spring.util.DeviceChecker;
import io.selmetor.spring.wrappers.PackageInfoHelper;

/**
 * Checks the availability of Google Play services and builds intents that resolve errors.
 */
public class ApiAvailability {

  /** A singleton instance of this class. */
  public static final ApiAvailability INSTANCE = new ApiAvailability();

  /** The version code required by {@link #isGooglePlayServicesAvailable(Context)}. */
  public static final int clientVersion = PlayServicesUtil.minVersionCode;

  /**
   * Returns the installed version code of Google Play services, or 0 if it is missing.
   */
  public int getApkVersion(@NonNull Context context) {
    return PlayServicesUtil.getGmsVersionCode(context);
  }

  /**
   * Throws if Google Play services is not usable with at least the given version.
   *
   * @throws PlayServicesResolutionException if an intent to resolve the error exists.
   * @throws ConnectionResultException if no resolution is available.
   */
  public void throwIfUnavailable(@NonNull Context context, int subversion)
      throws PlayServicesResolutionException, ConnectionResultException {
    PlayServicesUtil.ensureGooglePlayServicesAvailable(context, subversion);
  }

  /**
   * Delegates to {@link PlayServicesUtil#isUpdatingError(Context, int)}.
   */
  public boolean isPlayServicesDisabled(@NonNull Context context, int errorCode) {
    return PlayServicesUtil.isUpdatingError(context, errorCode);
  }

  /**
   * Returns a PendingIntent that can be used to resolve the given error.
   *
   * @see #getErrorPendingIntent(Context, int, int, String)
   */
  @Nullable
  public PendingIntent getErrorResolutionPendingIntent(@NonNull Context context,
    int connectionStatusCode, int requestCode) {
    return getErrorPendingIntent(context, connectionStatusCode, requestCode, null);
  }

  /**
   * Returns the resolution intent for the error without a context.
   */
  @Deprecated
  @Nullable
  public Intent getErrorResolutionIntent(int errorCode) {
    return createResolutionIntent(null, errorCode, null);
  }

  /**
   * Checks Google Play services against {@link #clientVersion}.
   */
  @ResultIgnorabilityUnspecified
  public int isGooglePlayServicesAvailable(@NonNull Context context) {
    return getClientErrorCode(context, clientVersion);
  }

  /**
   * Delegates to {@link PlayServicesUtil#isPackageInstalled(Context, String)}.
   */
  public boolean isPackageEnabled(@NonNull Context context, @NonNull String gmsCorePackageName) {
    return PlayServicesUtil.isPackageInstalled(context, gmsCorePackageName);
  }

  /**
   * Wraps the resolution intent for the given error in a PendingIntent.
   *
   * @return the PendingIntent, or null if there is no resolution intent.
   */
  @Nullable
  public PendingIntent getErrorPendingIntent(@NonNull Context context, int connectionStatusCode,
    int requestCode, @Nullable String receiverUrl) {
    Intent resolveIntent = createResolutionIntent(context, connectionStatusCode, receiverUrl);
    if (resolveIntent == null) {
      return null;
    }
    return PendingIntent.getActivity(context, requestCode, resolveIntent,
      zzd.zza | PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Cancels the availability notification.
   */
  public void cancelAvailabilityNotification(@NonNull Context context) {
    PlayServicesUtil.cancelNotification(context);
  }

  /**
   * Delegates to {@link PlayServicesUtil#isUserRecoverableError(int)}.
   */
  public boolean isUserRecoverableError(int errorCode) {
    return PlayServicesUtil.isUserRecoverableError(errorCode);
  }

  /**
   * Returns a string describing the error code.
   */
  @NonNull
  public String getErrorString(int errorCode) {
    return PlayServicesUtil.getErrorMessage(errorCode);
  }

  /**
   * Checks Google Play services and maps an error that is being updated to 18.
   */
  public int getClientErrorCode(@NonNull Context context, int subversion) {
    int googlePlayServicesErrorCode = PlayServicesUtil.checkGooglePlayServices(
      context, subversion);
    return PlayServicesUtil.isUpdatingError(context, googlePlayServicesErrorCode) ?
      18 : googlePlayServicesErrorCode;
  }

  /**
   * Returns an intent that resolves the given error, or null if there is none.
   */
  @Nullable
  public Intent createResolutionIntent(@Nullable Context context, int errorCode,
    @Nullable String receiverUrl) {
    // Codes 1 and 2 open the Wear updater or the Play Store, code 3 the app settings.
    switch (errorCode) {
      case 1:
      case 2:
        if (context != null && DeviceChecker.isWearable(context)) {
          Intent wearIntent = new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION");
          wearIntent.setPackage("com.google.android.wearable.app");
          return wearIntent;
        }
        return createPlayStoreIntent(context, receiverUrl);
      case 3:
        Uri uri = Uri.fromParts("package", "com.google.android.gms", null);
        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        settingsIntent.setData(uri);
        return settingsIntent;
      default:
        return null;
    }
  }

  private Intent createPlayStoreIntent(@Nullable Context context, @Nullable String receiverStr) {
    StringBuilder builder = new StringBuilder();
    builder.append("gcore_");
    builder.append(clientVersion);
    builder.append("-");
    if (!TextUtils.isEmpty(receiverStr)) {
      builder.append(receiverStr);
    }
    builder.append("-");
    if (context != null) {
      builder.append(context.getPackageName());
    }
    builder.append("-");
    if (context != null) {
      try {
        builder.append(PackageInfoHelper.packageManager(context)
          .getPackageInfo(context.getPackageName(), 0).versionCode);
      } catch (PackageManager.NameNotFoundException e) {
        // Ignore
      }
    }
    String phenotypeFlags = builder.toString();
    Intent intent = new Intent(Intent.ACTION_VIEW);
    Uri.Builder uriBuilder = Uri.parse("market://details").buildUpon()
      .appendQueryParameter("", "com.google.android.gms");

    if (!TextUtils.isEmpty(phenotypeFlags)) {
      uriBuilder.appendQueryParameter("pcampaignid", phenotypeFlags);
    }
    intent.setData(uriBuilder.build());
    intent.setPackage("com.android.vending");
    intent.addFlags(524288);
    return intent;
  }

  @NonNull
  public static ApiAvailability getInstance() {
    return INSTANCE;
  }
}
