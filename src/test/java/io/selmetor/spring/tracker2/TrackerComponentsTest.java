/*
 * Checks that TrackerComponentsImpl keeps its install, consent and attribution state in the
 * application's storage. A second instance built in the same test reads back what the first wrote,
 * and setEnabled(true) on the first wipes that stored profile. The first instance in each test
 * sees an install count of 1, so each test begins with nothing stored.
 */
package io.selmetor.spring.tracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.selmetor.spring.notification.PermissionState;
import io.selmetor.spring.threading.DefaultTaskDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerComponentsTest {

    private static TrackerComponents profile() {
        // Each call makes a new instance with its own task dispatcher; two instances share only
        // what has been stored.
        return TrackerComponentsImpl.create(RuntimeEnvironment.getApplication(), DefaultTaskDispatcher.create(), 5000L);
    }

    @Test
    public void profileIsLoadedBackFromStorage() {
        final TrackerComponents first = profile();
        final String deviceId = first.getInstall().getDeviceId();
        // A newly made device id carries the "KA" prefix.
        assertTrue(deviceId.startsWith("KA"));
        assertEquals(1, first.getInstall().getInstallCount());
        first.getConsent().setConsentState(PermissionState.DECLINED);
        first.getAttribution().setPushToken("token");

        final TrackerComponents second = profile();
        assertEquals(deviceId, second.getInstall().getDeviceId());
        // The second instance loads the stored profile: the same device id, and an install count
        // raised from 1 to 2.
        assertEquals(2, second.getInstall().getInstallCount());
        assertEquals(PermissionState.DECLINED, second.getConsent().getConsentState());
        assertEquals("token", second.getAttribution().getPushToken());
        // The stored push token comes back, but its sent flag is still false.
        assertFalse(second.getAttribution().isPushTokenSent());
    }

    @Test
    public void enablingResetsTheStoredProfile() {
        final TrackerComponents first = profile();
        final String deviceId = first.getInstall().getDeviceId();
        first.getAttribution().setPushToken("token");
        // Enabling wipes the stored profile, so the next instance gets a new device id and no push
        // token.
        first.setEnabled(true);

        final TrackerComponents second = profile();
        assertNotEquals(deviceId, second.getInstall().getDeviceId());
        assertEquals(null, second.getAttribution().getPushToken());
    }
}
