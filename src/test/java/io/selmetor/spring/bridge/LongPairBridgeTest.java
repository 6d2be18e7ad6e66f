package io.selmetor.spring.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.selmetor.spring.channel.ActivityChannel;
import io.selmetor.spring.channel.ActivityEvent;
import io.selmetor.spring.messaging.BinaryMessenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongPairBridgeTest {

    private static final class Reply implements ActivityChannel.ActivityEventExtra {
        Object result;

        @Override
        public void success(Object result) {
            this.result = result;
        }

        @Override
        public void error(String code, String message, Object details) {
        }

        @Override
        public void notImplemented() {
        }
    }

    private final List<Long> calls = new ArrayList<>();
    private final BinaryMessenger messenger = new BinaryMessenger();

    private Map<?, ?> call(Object... args) {
        Reply reply = new Reply();
        // The channel name is one of the app's hidden strings, so the call goes to that name.
        messenger.deliver(messenger.handlers.keySet().iterator().next(),
                new ActivityEvent(null, new ArrayList<>(Arrays.asList(args))), reply);
        return (Map<?, ?>) reply.result;
    }

    // A call from the Dart side with two numbers reaches the host API as longs, and the reply holds
    // a null result.
    @Test
    public void dartCallReachesTheHostApiWithLongs() {
        LongPairBridge.setUp(messenger, (first, second) -> {
            calls.add(first);
            calls.add(second);
        });

        Map<?, ?> reply = call(3, 4L);

        assertEquals(Arrays.asList(3L, 4L), calls);
        assertEquals(1, reply.size());
        assertNull(reply.values().iterator().next());
    }

    // A missing argument is answered with the wrapped error and the host API is not called; an
    // API of null removes the handler.
    @Test
    public void missingArgumentIsAnsweredWithTheWrappedError() {
        LongPairBridge.setUp(messenger, (first, second) -> calls.add(first));

        Map<?, ?> reply = call(3, null);

        assertTrue(calls.isEmpty());
        List<?> error = (List<?>) reply.values().iterator().next();
        assertEquals(NullPointerException.class.getSimpleName(), error.get(1));

        LongPairBridge.setUp(messenger, null);
        assertTrue(messenger.handlers.isEmpty());
    }
}
