/*
 * Checks TimedPair's two stamps against Robolectric's shadow system clock, which moves only when
 * the test advances it, so expiry can be pinned to the millisecond.
 */
package io.selmetor.spring.timing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StampTest {

    // A stamp expires only once strictly more than its duration has passed; refreshing a pair
    // restarts both of its stamps.
    @Test
    public void stampExpiresAfterItsDurationAndRefreshRestartsThePair() {
        // The expiries below show that the refresh stamp lasts 500 ms and the timeout stamp lasts
        // 1000 ms.
        TimedPair pair = new TimedPair(1000L, 500L);

        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertFalse(pair.refreshStamp().isExpired());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // At 501 ms the refresh stamp is 1 ms past its duration and expires, while the timeout
        // stamp still has 499 ms left.
        assertTrue(pair.refreshStamp().isExpired());
        assertFalse(pair.timeoutStamp().isExpired());

        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        // At 1001 ms the timeout stamp is past its 1000 ms too.
        assertTrue(pair.timeoutStamp().isExpired());

        pair.refresh();
        assertFalse(pair.refreshStamp().isExpired());
        assertFalse(pair.timeoutStamp().isExpired());
    }
}
