/*
 * Checks the availability layer against a Robolectric package manager. Each test installs fake
 * Play Store and Play services packages with chosen version codes, signing certificates and
 * enabled flags, then reads what follows from them: status codes, resolution intents, dialogs,
 * notifications and cached answers. Delayed behaviour, such as the recheck and the dialog's button
 * action, is driven by idling the main looper for set durations. setUp clears two static
 * PlayServicesUtil fields before every test so that a value left by one test cannot change the
 * outcome of the next.
 */
package io.selmetor.spring.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.Signature;

import androidx.fragment.app.FragmentActivity;

import io.selmetor.spring.connection.ApiAvailabilityCache;
import io.selmetor.spring.connection.GooglePlayErrorMessages;
import com.google.android.gms.common.api.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesAvailabilityTest {
    /**
     * Package names the tests install under, and the ones the resolution intents and notifications
     * are expected to name.
     */
    private static final String GMS = "com.google.android.gms";
    private static final String STORE = "com.android.vending";

    private Application app;
    private ShadowPackageManager packages;
    /**
     * Taken from the class's static accessor, so every test works with the same object while the
     * installed packages change underneath it.
     */
    private final ApiAvailability2 availability = ApiAvailability2.getInstance2();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        packages = shadowOf(app.getPackageManager());
        // Both fields are static, so they are reset here rather than relying on a fresh test
        // instance.
        PlayServicesUtil.signatureChecked = false;
        PlayServicesUtil.notificationCancelled.set(false);
    }

    /**
     * Builds a package entry with one signature made from the certificate's bytes. Installing
     * again under the same package name replaces the earlier entry, which lets a test move Play
     * services from missing to outdated to current.
     */
    private void install(String packageName, int versionCode, BaseCertificate certificate, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.signatures = new Signature[] {new Signature(certificate.getBytes())};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The enabled flag is what turns an otherwise valid Play services into status 3 in the
        // disabled test.
        info.applicationInfo.enabled = enabled;
        packages.installPackage(info);
    }

    /**
     * Store at version 1 and Play services at the given version, both signed with FIRST, the
     * combination the cache test needs to pass at clientVersion.
     */
    private void installPlayServices(int versionCode) {
        install(STORE, 1, CertificateConstants.FIRST, true);
        install(GMS, versionCode, CertificateConstants.FIRST, true);
    }

    // Missing, out of date and current Play services, then the dialog, notification and
    // resolution intent offered for the failure.
    @Test
    public void statusAndResolutionOfPlayServices() {
        install(STORE, 1, CertificateConstants.FIRST, true);
        // With only the store installed the status is 1. A Play services one below clientVersion
        // then gives 2, and exactly clientVersion gives 0, so clientVersion is the lowest version
        // accepted.
        assertEquals(1, availability.isGooglePlayServicesAvailable(app));
        install(GMS, ApiAvailability.clientVersion - 1, CertificateConstants.FIRST, true);
        assertEquals(2, availability.isGooglePlayServicesAvailable(app));
        install(GMS, ApiAvailability.clientVersion, CertificateConstants.FIRST, true);
        assertEquals(0, availability.isGooglePlayServicesAvailable(app));

        // The update resolution for status 2 is an intent aimed at the store package, carrying the
        // Play services package in its data.
        Intent update = availability.getErrorResolutionIntent(app, 2, "d");
        assertEquals(STORE, update.getPackage());
        assertEquals(GMS, update.getData().getQueryParameter(""));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 is passed through to the activity started by the positive button, as the
        // check after the click confirms.
        AlertDialog dialog = (AlertDialog) availability.getErrorDialog(activity, 2, 7, null);
        dialog.show();
        // The update message is the update text formatted with the app's name.
        assertEquals(app.getString(io.selmetor.spring.res.ErrorStrings.updateText, app.getString(io.selmetor.moments.R.string.app_name)),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect is posted to the main looper, so it has to be idled before the
        // started activity can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // Status 0 needs no resolution, so no dialog is built.
        assertNull(availability.getErrorDialog(activity, 0, 7, null));

        availability.sendNotification(app, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Status 1 is posted under this notification id with the install title and a content
        // intent.
        Notification notification = shadowOf(notifications).getNotification(10436);
        assertEquals(app.getString(io.selmetor.spring.res.ErrorStrings.installTitle),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(notification.contentIntent);
        // A notification channel with this id is registered along with the notification.
        assertNotNull(notifications.getNotificationChannel("com.google.android.gms.availability"));
    }

    // Which signatures count: the release key, or the test key on both packages, and the Play
    // Store's key must match Play services'; a missing Play Store fails too.
    @Test
    public void signaturesDecideValidity() {
        install(STORE, 1, CertificateConstants.SECOND, true);
        install(GMS, ApiAvailability.clientVersion, CertificateConstants.SECOND, true);
        // The SECOND certificate on both packages still gives status 0, and the signature check
        // passes.
        assertEquals(0, availability.isGooglePlayServicesAvailable(app));
        assertTrue(PlayServicesUtil.isGmsSignatureValid(app));

        install(STORE, 1, CertificateConstants.FIRST, true);
        // A 40-byte certificate on Play services, with the store keeping FIRST, is refused with
        // status 9.
        install(GMS, ApiAvailability.clientVersion, new FixedCertificate(new byte[40]), true);
        assertEquals(9, availability.isGooglePlayServicesAvailable(app));

        packages.removePackage(STORE);
        install(GMS, ApiAvailability.clientVersion, CertificateConstants.FIRST, true);
        // Even with Play services signed with FIRST, removing the store gives status 9, because
        // there is no store signature to compare against.
        assertEquals(9, availability.isGooglePlayServicesAvailable(app));
    }

    // A disabled Play services is error 3, resolved in the app settings; one being installed is
    // reported as updating (18) rather than missing.
    @Test
    public void disabledAndInstallingPlayServices() throws Exception {
        install(STORE, 1, CertificateConstants.FIRST, true);
        install(GMS, ApiAvailability.clientVersion, CertificateConstants.FIRST, false);
        assertEquals(3, availability.isGooglePlayServicesAvailable(app));
        // The resolution for status 3 opens the app details settings screen; a null tracking
        // argument is accepted here.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", availability.getErrorResolutionIntent(app, 3, null).getAction());

        packages.removePackage(GMS);
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(GMS);
        // Play services is removed, so only the open installer session for its package turns the
        // answer into 18 instead of 1.
        app.getPackageManager().getPackageInstaller().createSession(params);
        assertEquals(18, availability.isGooglePlayServicesAvailable(app));
    }

    // Failures throw: with a resolution intent as PlayServicesResolutionException, without one
    // as ConnectionResultException.
    @Test
    public void ensureAvailableThrowsForFailures() throws Exception {
        install(STORE, 1, CertificateConstants.FIRST, true);
        PlayServicesResolutionException missing = assertThrows(PlayServicesResolutionException.class,
                () -> availability.throwIfUnavailable(app, ApiAvailability.clientVersion));
        assertEquals(1, missing.getStatusCode());
        assertEquals(STORE, missing.getIntent().getPackage());

        install(GMS, ApiAvailability.clientVersion, new FixedCertificate(new byte[40]), true);
        // Status 9 has no resolution intent, so the plain exception type is thrown.
        assertThrows(ConnectionResultException.class, () -> availability.throwIfUnavailable(app, ApiAvailability.clientVersion));

        install(GMS, ApiAvailability.clientVersion, CertificateConstants.FIRST, true);
        // The check passes only if this call returns without throwing.
        availability.throwIfUnavailable(app, ApiAvailability.clientVersion);
    }

    // Code 18 posts nothing at once; two minutes later the check runs again and notifies if the
    // error can still be resolved by the user.
    @Test
    public void updatingRechecksAfterTwoMinutes() {
        install(STORE, 1, CertificateConstants.FIRST, true);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        availability.showNotification(app, 18, null, null);
        assertEquals(0, shadowOf(notifications).size());

        // By the time the recheck runs, Play services is still absent, so the error is resolvable
        // and the notification appears.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertNotNull(shadowOf(notifications).getNotification(10436));
    }

    // The cache answers a lower requirement from a higher one that passed, and otherwise asks once
    // per version.
    @Test
    public void availabilityCachedPerVersion() {
        installPlayServices(ApiAvailability.clientVersion);
        ApiAvailabilityCache cache = new ApiAvailabilityCache(availability);
        // Trace: the first query at clientVersion finds Play services and caches 0. After removal,
        // clientVersion - 5 and clientVersion are answered from that pass without asking again.
        // clientVersion + 5 has no passing entry at or above it, so the cache asks again and sees
        // the removal as 1.
        assertEquals(0, cache.resolveAvailability(app, client(ApiAvailability.clientVersion)));
        packages.removePackage(GMS);
        assertEquals(0, cache.resolveAvailability(app, client(ApiAvailability.clientVersion - 5)));
        assertEquals(0, cache.resolveAvailability(app, client(ApiAvailability.clientVersion)));
        assertEquals(1, cache.resolveAvailability(app, client(ApiAvailability.clientVersion + 5)));
    }

    /**
     * A minimal client that needs Play services at the given minimum version, which is all the
     * cache looks at in this test.
     */
    private static Api.Client client(int minApkVersion) {
        return new Api.Client() {
            @Override
            public boolean requiresGooglePlayServices() {
                return true;
            }

            @Override
            public int getMinApkVersion() {
                return minApkVersion;
            }
        };
    }

    // Texts by code: codes without a text of their own fall back to the unknown-issue text, whose
    // id StringResourceIds fixes, and to the platform OK button.
    @Test
    public void errorTextsByCode() {
        String appName = app.getString(io.selmetor.moments.R.string.app_name);
        // The body for code 8 is built around the app's name.
        assertTrue(GooglePlayErrorMessages.getErrorBody(app, 8).contains(appName));
        assertEquals(app.getString(android.R.string.ok), GooglePlayErrorMessages.getDialogButtonText(app, 9));
        assertEquals(app.getString(io.selmetor.spring.res.ErrorStrings.fallbackTitle), GooglePlayErrorMessages.getErrorTitle(app, 9));
    }

    // On a FragmentActivity the dialog is shown through a support fragment under its tag.
    @Test
    public void errorDialogShownInFragment() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Code 1 gives true and a dialog added through the support fragment manager.
        assertTrue(availability.showErrorDialog(activity, 1, 3, null));
        // The fragment transaction runs on the main looper, so the fragment can only be found
        // after idling.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("GooglePlayServicesErrorDialog") instanceof ErrorDialogFragment);
        // Status 0 needs no dialog, so false is returned.
        assertFalse(availability.showErrorDialog(activity, 0, 3, null));
    }
}
