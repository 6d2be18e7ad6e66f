/*
 * Checks how the deeplink endpoint lookup combines a base URL map with dated ad-config rotations.
 * It pins the clock through TimeUtils and reads DeeplinkType URLs on three different days.
 * DeeplinkType holds both configs statically, so the test sets them first and tearDown resets the
 * clock override and the type state.
 */
package io.selmetor.spring.adconfig;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.selmetor.spring.config.UrlConfigImpl;
import io.selmetor.spring.json2.JsonArrayWrapper;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.util.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigTest {

    @After
    public void tearDown() {
        // A value of -1 clears the pinned time. Without this reset and DeeplinkType.reset, later
        // tests in the same process would see this test's clock and configs.
        TimeUtils.overrideNowMillis = -1;
        DeeplinkType.reset();
    }

    private static void setToday(int year, int month, int day) {
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.clear();
        // Calendar months are zero-based, so month 6 is passed as 5. Clear drops seconds and
        // milliseconds, and noon keeps the instant well inside the intended day.
        calendar.set(year, month - 1, day, 12, 0);
        TimeUtils.overrideNowMillis = calendar.getTimeInMillis();
    }

    @Test
    public void endpointRotatesToTheLatestVariationStartedByToday() {
        DeeplinkType.setUrlConfig(UrlConfigImpl.fromConfigMap(JsonObjectWrapper.parse(
                "{\"install\":\"https://base/install\",\"init\":\"https://base/init\"}")));
        // The array also holds a string entry that is not an object, and the install rotations are
        // still parsed from it.
        DeeplinkType.setAdConfig(AdConfigImpl.parseConfigs(JsonArrayWrapper.parse(
                "[{\"type_id\":\"install\",\"variations\":["
                        + "{\"start_ymd\":\"20260101\",\"urls\":[\"https://a/install\"]},"
                        + "{\"start_ymd\":\"20270101\",\"urls\":[\"https://b/install\"]}]},"
                        + "\"not an object\"]", true)));

        // On 2025-06-15 no variation has started, so the base URL is used. On 2026-06-15 only the
        // first has started. On 2027-06-15 both have started, and the later start wins.
        setToday(2025, 6, 15);
        assertEquals("https://base/install", DeeplinkType.Install.getUrl().toString());
        setToday(2026, 6, 15);
        assertEquals("https://a/install", DeeplinkType.Install.getUrl().toString());
        setToday(2027, 6, 15);
        assertEquals("https://b/install", DeeplinkType.Install.getUrl().toString());
        // Types without a rotation keep their configured endpoint.
        assertEquals("https://base/init", DeeplinkType.Init.getUrl().toString());
    }
}
