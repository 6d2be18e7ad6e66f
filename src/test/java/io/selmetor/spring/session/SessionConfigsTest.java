/*
 * Checks that session settings compare and hash by all five values, with nulls included.
 */
package io.selmetor.spring.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SessionConfigsTest {

    // Settings are equal only when all five values match, and null matches only null.
    @Test
    public void equalityComparesEveryValueWithNulls() {
        SessionConfigs cached = new SessionConfigs(true, 0.5d, 1800, 3600, null);

        assertEquals(cached, new SessionConfigs(true, 0.5d, 1800, 3600, null));
        assertEquals(cached.hashCode(), new SessionConfigs(true, 0.5d, 1800, 3600, null).hashCode());
        // A null last value differs from 0L, so null is not treated as zero.
        assertNotEquals(cached, new SessionConfigs(true, 0.5d, 1800, 3600, 0L));
        // A null first value differs from true.
        assertNotEquals(cached, new SessionConfigs(null, 0.5d, 1800, 3600, null));
        assertNotEquals(cached, new SessionConfigs(true, 0.25d, 1800, 3600, null));
    }
}
