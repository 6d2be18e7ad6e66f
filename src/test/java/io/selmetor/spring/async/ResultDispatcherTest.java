/*
 * Checks that ResultDispatcher hands only the first completion to its callback, and only through
 * the main looper. The Recorder stores each success, so the test can see that nothing arrives
 * before the looper runs and exactly one result arrives after.
 */
package io.selmetor.spring.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import io.selmetor.spring.channel.ActivityChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultDispatcherTest {

    /**
     * Records only success results. Error and notImplemented do nothing because this test expects
     * neither.
     */
    private static final class Recorder implements ActivityChannel.ActivityEventExtra {
        final List<Object> results = new ArrayList<>();

        @Override
        public void success(Object result) {
            results.add(result);
        }

        @Override
        public void error(String code, String message, Object details) {
        }

        @Override
        public void notImplemented() {
        }
    }

    // The first result reaches the callback on the main thread; later results are ignored and the
    // dispatcher lets go of the callback.
    @Test
    public void onlyTheFirstResultIsDeliveredOnTheMainThread() {
        Recorder recorder = new Recorder();
        // An empty anonymous subclass is enough to build a dispatcher around the recorder.
        ResultDispatcher dispatcher = new ResultDispatcher(recorder) {
        };

        dispatcher.complete("first");
        dispatcher.complete("second");
        // The callback is already released and nothing has been delivered, because delivery waits
        // for the main looper.
        assertNull(dispatcher.callback);
        assertEquals(0, recorder.results.size());

        shadowOf(Looper.getMainLooper()).idle();
        // One entry after idling shows that the second complete was dropped rather than queued
        // behind the first.
        assertEquals(1, recorder.results.size());
        assertEquals("first", recorder.results.get(0));
    }
}
