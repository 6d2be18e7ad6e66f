/*
 * Checks Trace2 sessions under Robolectric. It covers the hyphen-free id and the Parcel round
 * trip, and the order and event types produced when a list of sessions becomes PerfEvent records.
 * It also covers sampling decided by the shared RemoteConfig singleton, whose fields that test
 * overwrites and then puts back.
 */
package io.selmetor.spring.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import io.selmetor.spring.config.RemoteConfig;
import io.selmetor.spring.event.EventType;
import io.selmetor.spring.event.PerfEvent;
import io.selmetor.spring.metrics.MetricsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Trace2Test {

    /**
     * Builds a session with the given id and enabled flag from the constructor, each with its own
     * MetricsBuilder.
     */
    private static Trace2 trace(String id, boolean enabled) {
        Trace2 trace = new Trace2(id, new MetricsBuilder());
        trace.setEnabled(enabled);
        return trace;
    }

    // A session made from an id with hyphens keeps the id without them and survives a parcel
    // round trip with its flag and timer.
    @Test
    public void createdSessionStripsHyphensAndSurvivesParcel() {
        Trace2 trace = Trace2.create("ab-cd-ef");
        trace.setEnabled(true);

        Parcel parcel = Parcel.obtain();
        try {
            trace.writeToParcel(parcel, 0);
            // Rewinds the parcel so that CREATOR reads from the start what writeToParcel wrote;
            // recycle in finally returns the parcel even if an assertion fails.
            parcel.setDataPosition(0);
            Trace2 back = Trace2.CREATOR.createFromParcel(parcel);

            assertEquals("abcdef", back.getSessionId());
            assertTrue(back.isEnabled());
            // An equal start time shows the timer is carried across the parcel and not restarted
            // when it is read.
            assertEquals(trace.getPayload().startMicros, back.getPayload().startMicros);
        } finally {
            parcel.recycle();
        }
    }

    // Only enabled sessions ask for gauges, and the first enabled session after the first one moves
    // to the front.
    @Test
    public void firstLaterEnabledSessionSwapsToTheFront() {
        // Input order is a, b, c, d, with only c and d enabled. c, the first enabled session after
        // index 0, swaps with a, which gives c, b, a, d; d keeps its place.
        PerfEvent[] events = Trace2.toProtos(Arrays.asList(
                trace("a", false), trace("b", false), trace("c", true), trace("d", true)));

        assertEquals("c", events[0].sessionId);
        // The session moved to the front asks for gauges and system events only.
        assertEquals(Collections.singletonList(EventType.GAUGES_AND_SYSTEM_EVENTS), events[0].eventTypes);
        assertEquals("b", events[1].sessionId);
        assertEquals("a", events[2].sessionId);
        // a was first in the input but is disabled, so its event types are empty.
        assertTrue(events[2].eventTypes.isEmpty());
        assertEquals("d", events[3].sessionId);
        // An empty list gives null, not an empty array.
        assertNull(Trace2.toProtos(Collections.<Trace2>emptyList()));
    }

    // With sampling off no session is sampled; a rate of 1 samples every one.
    @Test
    public void samplingFollowsTheRemoteConfig() {
        // The singleton outlives this test, so its two sampling fields are saved here and restored
        // in finally.
        RemoteConfig config = RemoteConfig.getInstance();
        boolean enabled = config.samplingEnabled;
        double rate = config.samplingRate;
        try {
            config.samplingEnabled = false;
            config.samplingRate = 1.0d;
            // A rate of 1.0 samples nothing while sampling is switched off.
            assertFalse(Trace2.shouldSample());
            config.samplingEnabled = true;
            assertTrue(Trace2.shouldSample());
            config.samplingRate = 0d;
            // A rate of 0 samples nothing even when sampling is on.
            assertFalse(Trace2.shouldSample());
        } finally {
            config.samplingEnabled = enabled;
            config.samplingRate = rate;
        }
    }
}
