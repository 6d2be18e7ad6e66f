/*
 * Drives the GIF drawable with a two-frame stub decoder on Robolectric's paused main looper, so
 * frame delays pass only when the test idles the looper for a set time. Each test builds a
 * drawable through one helper that also registers an end callback counting into a shared field.
 * The first test attaches a do-nothing view callback and allows one loop, then checks the end
 * callback, the stopped state, the last frame shown and that decoding stops. The second never
 * attaches a callback and expects the animation to halt after its first frame without reporting an
 * end.
 */
package io.selmetor.spring.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import io.selmetor.spring.decoder.GifDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GifDrawableTest {

    /**
     * Stub decoder whose frame index starts before the first frame, so the first advance lands on
     * frame 0 and the second on frame 1; each advance is counted so tests can see when decoding
     * stops.
     */
    private static final class TwoFrames implements GifDecoder {
        final Bitmap[] frames = {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)};
        int index = -1;
        int advances;

        @Override public int getFrameCount() { return frames.length; }
        @Override public int getCurrentFrameIndex() { return index; }
        /**
         * Wraps modulo the two frames, so a third advance would return to frame 0.
         */
        @Override public void advance() { advances++; index = (index + 1) % frames.length; }
        /**
         * Every frame asks for a 100 ms delay, which is why 100 ms of looper time covers the step
         * from frame 0 to frame 1.
         */
        @Override public int getNextDelay() { return 100; }
        @Override public Bitmap getNextFrame() { return frames[index]; }
        @Override public ByteBuffer getData() { return ByteBuffer.allocate(0); }
        @Override public int getByteSize() { return 0; }
        @Override public void clear() { }
    }

    /**
     * Its methods do nothing; setting it only gives the drawable a non-null callback, which the
     * detached test leaves out.
     */
    private static final Drawable.Callback VIEW = new Drawable.Callback() {
        @Override public void invalidateDrawable(Drawable who) { }
        @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
        @Override public void unscheduleDrawable(Drawable who, Runnable what) { }
    };

    /**
     * JUnit makes a fresh test instance for each test method, so this count starts at zero in
     * every test.
     */
    private int ends;

    private GifDrawable drawable(TwoFrames decoder) {
        Bitmap first = decoder.frames[0];
        GifDrawable drawable = new GifDrawable(RuntimeEnvironment.getApplication(), decoder, null, 4, 4, first);
        drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable d) {
                ends++;
            }
        });
        return drawable;
    }

    // With one loop allowed, the animation runs through both frames, tells its callbacks it ended
    // and stops decoding.
    @Test
    public void animationEndsAfterItsLoopsAndStopsDecoding() {
        TwoFrames decoder = new TwoFrames();
        GifDrawable drawable = drawable(decoder);
        drawable.setCallback(VIEW);
        // One loop of two frames means the animation should end once frame 1 has been shown.
        drawable.maxLoops = 1;

        drawable.start();
        assertTrue(drawable.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(1, ends);
        assertFalse(drawable.isRunning());
        assertEquals(1, drawable.getCurrentFrameIndex());
        // Extra looper time after the end: the advance count staying at two shows no more frames
        // are decoded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, decoder.advances);
    }

    // A drawable no longer attached to anything stops at its first frame without ending the
    // animation.
    @Test
    public void detachedDrawableStopsAtTheFirstFrame() {
        TwoFrames decoder = new TwoFrames();
        GifDrawable drawable = drawable(decoder);

        drawable.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertFalse(drawable.isRunning());
        // Only the advance to frame 0 happened; without a callback the drawable went no further.
        assertEquals(1, decoder.advances);
        assertEquals(0, ends);
    }
}
