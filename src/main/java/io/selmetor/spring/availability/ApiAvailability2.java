/*
 * Builds and shows Google Play services error UI as dialogs and status-bar notifications, passing
 * availability checks, error strings and resolution intents to the parent class. On the dialog
 * path, getErrorDialog or showDialogForFragment calls createDialog, which takes the message,
 * button and title from GooglePlayErrorMessages and attaches a click listener that fires a
 * resolution intent; showDialog then hosts the dialog in a support or framework dialog fragment.
 * On the notification path, sendNotification or notifyResolution calls showNotification, which
 * builds the notification, picks or creates a channel on Oreo and later, and posts it. The static
 * initializer creates one shared instance, and channelId is shared state read under lock.
 */
package io.selmetor.spring.availability;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.api.internal.zabw;
import com.google.android.gms.common.api.internal.zabx;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.internal.base.zal;

import io.selmetor.spring.connection.GooglePlayErrorMessages;
import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.connection.ResolutionClickListener;
import io.selmetor.spring.util.DeviceChecker;
import io.selmetor.spring.util.VersionCheck;

public class ApiAvailability2 extends ApiAvailability {
    /**
     * Monitor held while reading channelId in showNotification.
     */
    public static final Object lock;
    /**
     * Shared instance, created once during class initialization and returned by getInstance2.
     */
    public static final ApiAvailability2 INSTANCE2;
    /**
     * Preset notification channel id; when it is null on Oreo and later, showNotification uses a
     * fixed default channel that it creates or renames as needed.
     */
    @GuardedBy("mLock")
    public String channelId;

    /**
     * The resolution intent carries the tag "d", and the listener starts it from the activity with
     * request code i2; the result is null when i is 0, because createDialog returns null for that
     * code.
     */
    @Nullable
    public Dialog getErrorDialog(@NonNull Activity activity, int i, int i2, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        return createDialog(activity, i, ResolutionClickListener.forActivity(activity, getErrorResolutionIntent(activity, i, "d"), i2), onCancelListener);
    }

    @Override
    public int isGooglePlayServicesAvailable(@NonNull Context context) {
        return super.isGooglePlayServicesAvailable(context);
    }

    @Override
    public int getClientErrorCode(@NonNull Context context, int i) {
        return super.getClientErrorCode(context, i);
    }

    @Override
    public final boolean isUserRecoverableError(int i) {
        return super.isUserRecoverableError(i);
    }

    /**
     * The tag str marks where the intent comes from: dialogs pass "d", and sendNotification's
     * pending intent uses "n".
     */
    @Nullable
    public Intent getErrorResolutionIntent(@Nullable Context context, int i, @Nullable String str) {
        return super.createResolutionIntent(context, i, str);
    }

    @Override
    @Nullable
    public PendingIntent getErrorResolutionPendingIntent(@NonNull Context context, int i, int i2) {
        return super.getErrorResolutionPendingIntent(context, i, i2);
    }

    @Override
    @NonNull
    public final String getErrorString(int i) {
        return super.getErrorString(i);
    }

    static {
        lock = new Object();
        INSTANCE2 = new ApiAvailability2();
    }

    @NonNull
    public static ApiAvailability2 getInstance2() {
        return INSTANCE2;
    }

    public void sendNotification(@NonNull Context context, int i) {
        // No tag is passed to showNotification, and the pending intent is built with request code
        // 0 and the "n" tag.
        showNotification(context, i, null, getErrorPendingIntent(context, i, 0, "n"));
    }

    /**
     * Returns without posting anything when the code is 18 or when pendingIntent is null.
     */
    @TargetApi(20)
    public final void showNotification(Context context, int i, @Nullable String str, @Nullable PendingIntent pendingIntent) {
        int i2;
        String str2 = str;
        String.format("GMS core API Availability. ConnectionResult=%s, tag=%s", new Object[]{Integer.valueOf(i), null});
        new IllegalArgumentException();
        if (i == 18) {
            // Code 18 posts nothing now; instead message 1 is sent to a ConnectionHandler after
            // 120000 ms (two minutes).
            scheduleNotificationCheck(context);
        } else if (pendingIntent != null) {
            String errorTitle = GooglePlayErrorMessages.getErrorTitle(context, i);
            String errorBody = GooglePlayErrorMessages.getErrorBody(context, i);
            Resources resources = context.getResources();
            Object systemService = context.getSystemService("notification");
            // Fails fast if the notification service is unavailable, rather than failing later on
            // the cast.
            Preconditions.checkNotNull(systemService);
            NotificationManager notificationManager = (NotificationManager) systemService;
            // The notification stays on this device, clears itself when tapped, and shows the full
            // error body in its expanded big-text form.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setLocalOnly(true)
                    .setAutoCancel(true).setContentTitle(errorTitle).setStyle(new NotificationCompat.BigTextStyle().bigText(errorBody));
            // On wearables the small icon is the app's own icon; the intent is attached to an
            // action button only when the wearable has no Play Store, and otherwise it fires when
            // the body is tapped.
            if (DeviceChecker.isWearable(context)) {
                Preconditions.checkState(VersionCheck.isAtLeastApi20());
                builder.setSmallIcon(context.getApplicationInfo().icon).setPriority(2);
                if (DeviceChecker.isWearableWithoutPlayStore(context)) {
                    builder.addAction(io.selmetor.spring.res.Drawables.notificationActionIcon, resources.getString(io.selmetor.spring.res.Strings.notificationActionTitle), pendingIntent);
                } else {
                    builder.setContentIntent(pendingIntent);
                }
            } else {
                // On other devices the notification gets a ticker, the current time, the body
                // text, and the intent on tap.
                builder.setSmallIcon(17301642).setTicker(resources.getString(io.selmetor.spring.res.Strings.notificationTicker)).setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent).setContentText(errorBody);
            }
            if (VersionCheck.isAtLeastOreo()) {
                Preconditions.checkState(VersionCheck.isAtLeastOreo());
                synchronized (lock) {
                    // Read under lock so that a value written on another thread is seen here.
                    str2 = channelId;
                }
                // Default channel handling: the channel is created with the app name if it does
                // not exist, and if the app's name has changed it is re-registered under the new
                // name, since createNotificationChannel on an existing id updates its name.
                if (str2 == null) {
                    str2 = "com.google.android.gms.availability";
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel("com.google.android.gms.availability");
                    String applicationName = GooglePlayErrorMessages.getApplicationName(context);
                    if (notificationChannel == null) {
                        notificationManager.createNotificationChannel(new NotificationChannel("com.google.android.gms.availability", applicationName, 4));
                    } else if (!applicationName.contentEquals(notificationChannel.getName())) {
                        notificationChannel.setName(applicationName);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
                builder.setChannelId(str2);
            }
            Notification build = builder.build();
            // The notification id decides replacement: codes 1, 2 and 3 share one id, so a code 2
            // notice followed by a code 3 notice leaves only the second on screen, and these codes
            // also reset PlayServicesUtil.notificationCancelled to false; every other code shares
            // a second id.
            if (i == 1 || i == 2 || i == 3) {
                i2 = 10436;
                PlayServicesUtil.notificationCancelled.set(false);
            } else {
                i2 = 39789;
            }
            notificationManager.notify(i2, build);
        }
    }

    public final void scheduleNotificationCheck(Context context) {
        new ConnectionHandler(this, context).sendEmptyMessageDelayed(1, 120000L);
    }

    public boolean showErrorDialog(@NonNull Activity activity, int i, int i2, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        // False means no dialog could be built, as for code 0; true means the dialog was handed to
        // a fragment, which shows it asynchronously.
        Dialog errorDialog = getErrorDialog(activity, i, i2, onCancelListener);
        if (errorDialog == null) {
            return false;
        }
        showDialog(activity, errorDialog, "GooglePlayServicesErrorDialog", onCancelListener);
        return true;
    }

    public final void showDialog(Activity activity, Dialog dialog, String str, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        boolean supportActivity;
        try {
            supportActivity = activity instanceof FragmentActivity;
        } catch (NoClassDefFoundError e) {
            // the support fragment library may be missing at runtime
            supportActivity = false;
        }
        // str becomes the fragment tag, so each path uses its own FragmentManager, support or
        // framework, to match the activity type.
        if (supportActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            ErrorDialogFragment newInstance = ErrorDialogFragment.newInstance(dialog, onCancelListener);
            newInstance.show(supportFragmentManager, str);
            return;
        }
        android.app.FragmentManager fragmentManager = activity.getFragmentManager();
        ErrorDialogFragment2 newInstance2 = ErrorDialogFragment2.newInstance(dialog, onCancelListener);
        newInstance2.show(fragmentManager, str);
    }

    public final boolean notifyResolution(@NonNull Context context, @NonNull ConnectionResult connectionResult, int i) {
        // Instant apps get no notification and the result is false.
        if (InstantApps.isInstantApp(context)) {
            return false;
        }
        PendingIntent resolutionPendingIntent = getResolutionPendingIntent(context, connectionResult);
        // True whenever a resolution exists, even though showNotification itself posts nothing for
        // code 18 and schedules a delayed message instead.
        if (resolutionPendingIntent != null) {
            // The resolution pending intent is wrapped through GoogleApiActivity with request code
            // i, then posted under the result's error code.
            showNotification(context, connectionResult.getErrorCode(), null, zal.zaa(context, 0, GoogleApiActivity.zaa(context, resolutionPendingIntent, i, true), zal.zaa | 134217728));
            return true;
        }
        return false;
    }

    public final boolean showDialogForFragment(@NonNull Activity activity, @NonNull LifecycleFragment lifecycleFragment, int i, int i2, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        // The click listener is tied to the lifecycle fragment and always uses request code 2.
        Dialog dialog = createDialog(activity, i, ResolutionClickListener.forFragment(lifecycleFragment, getErrorResolutionIntent(activity, i, "d"), 2), onCancelListener);
        if (dialog == null) {
            return false;
        }
        showDialog(activity, dialog, "GooglePlayServicesErrorDialog", onCancelListener);
        return true;
    }

    /**
     * Shows an indeterminate spinner with the message for code 18 at once and returns the dialog,
     * so the caller can dismiss it when updating ends.
     */
    @NonNull
    public final Dialog getUpdatingDialog(@NonNull Activity activity, @NonNull DialogInterface.OnCancelListener onCancelListener) {
        ProgressBar progressBar = new ProgressBar(activity, null, 16842874);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(progressBar);
        builder.setMessage(GooglePlayErrorMessages.getErrorMessage(activity, 18));
        builder.setPositiveButton("", null);
        AlertDialog create = builder.create();
        showDialog(activity, create, "GooglePlayServicesUpdatingDialog", onCancelListener);
        return create;
    }

    @Nullable
    public final zabx registerPackageListener(Context context, zabw callback) {
        // Matches package-install broadcasts; the "package" data scheme is required because these
        // broadcasts carry a package: URI.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme("package");
        zabx receiver = new zabx(callback);
        // The receiver is registered before the enabled check, so an install that lands right
        // after the check is still delivered.
        context.registerReceiver(receiver, intentFilter);
        receiver.zaa(context);
        // If the package is enabled, the receiver is returned for the caller to keep; otherwise
        // callback.zaa and receiver.zab are called at once and null is returned.
        if (isPackageEnabled(context, "com.google.android.gms")) {
            return receiver;
        }
        callback.zaa();
        receiver.zab();
        return null;
    }

    @Nullable
    public PendingIntent getResolutionPendingIntent(@NonNull Context context, @NonNull ConnectionResult connectionResult) {
        // The result's own resolution takes precedence; only when it has none is one built from
        // its error code with request code 0.
        if (connectionResult.hasResolution()) {
            return connectionResult.getResolution();
        }
        return getErrorResolutionPendingIntent(context, connectionResult.getErrorCode(), 0);
    }

    @Nullable
    public final Dialog createDialog(@NonNull Context context, int i, ResolutionClickListener clickListener, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = null;
        // Code 0 gets no dialog, so callers such as showErrorDialog report false.
        if (i == 0) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        // When the resolved dialog theme attribute names the resource "Theme.Dialog.Alert", the
        // builder is created with an explicit theme argument; otherwise the context's default is
        // used.
        context.getTheme().resolveAttribute(16843529, typedValue, true);
        if ("Theme.Dialog.Alert".equals(context.getResources().getResourceEntryName(typedValue.resourceId))) {
            builder = new AlertDialog.Builder(context, 5);
        }
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        builder.setMessage(GooglePlayErrorMessages.getErrorMessage(context, i));
        if (onCancelListener != null) {
            builder.setOnCancelListener(onCancelListener);
        }
        String dialogButtonText = GooglePlayErrorMessages.getDialogButtonText(context, i);
        // The button and the title are each added only when their text is non-null; with no button
        // text, the dialog shows only the message and clickListener never fires.
        if (dialogButtonText != null) {
            builder.setPositiveButton(dialogButtonText, clickListener);
        }
        String errorTitleText = GooglePlayErrorMessages.getErrorTitleText(context, i);
        if (errorTitleText != null) {
            builder.setTitle(errorTitleText);
        }
        String.format("Creating dialog for Google Play services availability issue. ConnectionResult=%s", new Object[]{Integer.valueOf(i)});
        new IllegalArgumentException();
        return builder.create();
    }
}
