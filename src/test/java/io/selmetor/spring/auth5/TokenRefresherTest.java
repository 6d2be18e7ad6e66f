package io.selmetor.spring.auth5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.internal.firebase_auth_api.zzadu;

import io.selmetor.spring.registry.AppRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenRefresherTest {
    private TokenRefresher refresher;

    @Before
    public void setUp() {
        refresher = new TokenRefresher(new AppRegistry(RuntimeEnvironment.getApplication()));
    }

    // A token response sets the expiry the refresh is planned against, from its issue time and lifetime.
    @Test
    public void tokenResponseSetsExpiryFromIssueTimeAndLifetime() {
        refresher.scheduleFromResponse(new zzadu("id", "access", 120L, 5_000L));

        assertEquals(5_000L + 120_000L, refresher.scheduler.expirationTimeMillis);
        assertEquals(-1L, refresher.scheduler.backoffMillis);
    }

    // No lifetime means one hour; a missing response leaves the plan as it was.
    @Test
    public void missingLifetimeDefaultsToAnHourAndNullResponseIsIgnored() {
        refresher.scheduleFromResponse(new zzadu("id", "access", 0L, 1_000L));
        refresher.scheduleFromResponse(null);

        assertEquals(1_000L + 3_600_000L, refresher.scheduler.expirationTimeMillis);
    }

    // Refresh runs only while an activity is counted and the app is not in the background; coming
    // back plans the refresh again.
    @Test
    public void backgroundPausesRefreshUntilTheAppReturns() {
        refresher.activityCount = 1;
        refresher.scheduler.expirationTimeMillis = System.currentTimeMillis() + 3_600_000L;
        AuthBackgroundListener listener = new AuthBackgroundListener(refresher);

        listener.onBackgroundStateChanged(true);
        assertFalse(refresher.shouldRefresh());
        assertFalse(refresher.scheduler.handler.hasCallbacks(refresher.scheduler.refreshTask));

        listener.onBackgroundStateChanged(false);
        assertTrue(refresher.shouldRefresh());
        assertTrue(refresher.scheduler.handler.hasCallbacks(refresher.scheduler.refreshTask));
    }
}
