/*
 * Checks frame counting over an array of sparse histograms, where each key is a frame duration in
 * ms and each value is the number of frames of that duration.
 */
package io.selmetor.spring.stats;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.SparseIntArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SparseArrayStatsTest {

    // Frame buckets overlap: a frozen frame (>700 ms) is also a slow one (>16 ms).
    @Test
    public void countsSlowAndFrozenFramesFromTheFirstArrayOnly() {
        SparseIntArray durations = new SparseIntArray();
        durations.put(10, 7);
        durations.put(16, 2);
        durations.put(17, 3);
        durations.put(800, 5);
        SparseIntArray ignored = new SparseIntArray();
        ignored.put(900, 100);

        // Only durations is counted: 7+2+3+5 = 17 in total. Above 16 takes keys 17 and 800, giving
        // 3+5 = 8, so a frame of exactly 16 is not slow. Above 700 takes only 800, giving 5. The
        // 100 frames in ignored appear in no total.
        SparseArrayStats.Totals totals = SparseArrayStats.computeTotals(new SparseIntArray[]{durations, ignored});

        assertEquals(17, totals.getTotal());
        assertEquals(8, totals.getAbove16());
        assertEquals(5, totals.getAbove700());
    }

    @Test
    public void missingArraysGiveZeroTotals() {
        // A null array and an array whose only entry is null both give zero totals instead of
        // failing.
        assertEquals(0, SparseArrayStats.computeTotals(null).getTotal());
        assertEquals(0, SparseArrayStats.computeTotals(new SparseIntArray[]{null}).getAbove16());
    }
}
