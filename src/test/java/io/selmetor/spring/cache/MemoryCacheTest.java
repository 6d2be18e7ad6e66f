/*
 * Drives one in-memory cache through its put rules and checks that its listener hears successful
 * puts.
 */
package io.selmetor.spring.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.selmetor.spring.json2.JsonValueWrapper;
import io.selmetor.spring.threading.DefaultTaskDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemoryCacheTest {

    @Test
    public void putFollowsTheSizeAndValueRulesAndNotifiesListeners() throws Exception {
        // Here 2 caps the number of entries and 4 the length that keys and string values are cut
        // to: "value" reads back as "valu", and "bbbbbb" is stored as "bbbb".
        final Cache cache = MemoryCache.create(DefaultTaskDispatcher.create(), 2, 4);
        // onPut may arrive through the task dispatcher, so the test waits on a latch rather than
        // counting at once. Four puts succeed, so two calls are more than enough to release it.
        final CountDownLatch puts = new CountDownLatch(2);
        cache.addListener(new CacheListener() {
            @Override
            public void onRemove(Cache c, String key) {
            }

            @Override
            public void onPut(Cache c, String key) {
                puts.countDown();
            }
        });

        assertTrue(cache.put("a", JsonValueWrapper.of("value")));
        assertEquals("valu", cache.get("a").asString());
        // The same key with the same value changes nothing, so put reports false.
        assertFalse(cache.put("a", JsonValueWrapper.of("value")));
        // A blank string is refused.
        assertFalse(cache.put("b", JsonValueWrapper.of("  ")));
        assertTrue(cache.put("bbbbbb", JsonValueWrapper.of(7)));
        assertTrue(cache.snapshot().has("bbbb"));
        // A long key reads back the value stored under its cut form.
        assertEquals(7, cache.get("bbbbbb").getValue());
        // Full: a new key is refused, an existing one may change.
        assertFalse(cache.put("c", JsonValueWrapper.of(1)));
        assertTrue(cache.put("a", JsonValueWrapper.of(2)));
        // Fails after 10 seconds if fewer than two onPut calls have arrived.
        assertTrue(puts.await(10, TimeUnit.SECONDS));
    }
}
