/*
 * Exercises the disk-backed ticket queue and the request a ticket sends. Two queues created under
 * the same name see the same stored tickets, so the first test writes through one instance and
 * reads through another. The second test shows the capacity bound. The third drives a ticket's
 * prepare against a local mock HTTP server and checks how the retry delay is picked from a policy
 * array.
 */
package io.selmetor.spring.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import io.selmetor.spring.fetch.DataResult;
import io.selmetor.spring.threading.DefaultTaskDispatcher;
import io.selmetor.spring.threading.TaskDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestQueueTest {

    /**
     * The model argument comes back as the ticket's "device" field, which the tests read to tell
     * tickets apart.
     */
    private static Ticket pushTicket(DeeplinkType type, String model) {
        return PushRequestFactory.buildPushRequest(type, 1000L, 3, 2000L, "android", "Android 15", model);
    }

    @Test
    public void queuedTicketIsKeptOnDiskAndReadBackInOrder() {
        final TaskDispatcher dispatcher = DefaultTaskDispatcher.create();
        final Queue2 queue = ListenableQueue.create(RuntimeEnvironment.getApplication(), dispatcher, "test.queue", 100);
        queue.enqueue(pushTicket(DeeplinkType.PushTokenAdd, "first"));
        queue.enqueue(pushTicket(DeeplinkType.PushTokenRemove, "second"));

        // Nothing is passed from the first queue to this one, so finding two tickets here shows
        // they were stored and not only held in memory.
        final Queue2 reopened = ListenableQueue.create(RuntimeEnvironment.getApplication(), dispatcher, "test.queue", 100);
        assertEquals(2, reopened.length());
        final Ticket head = reopened.get();
        assertNotNull(head);
        assertEquals("first", head.getData().getString("device", ""));
        // The head ticket is an ItemInfo whose state is the deeplink type it was built with.
        assertEquals(DeeplinkType.PushTokenAdd, ((ItemInfo) head).getState());
        assertTrue(reopened.contains(head));

        reopened.remove();
        assertEquals("second", reopened.get().getData().getString("device", ""));
        // One ticket, "second", is still queued here, yet the queue reads as empty right after
        // setEnabled(true).
        reopened.setEnabled(true);
        assertTrue(reopened.isEmpty());
        assertNull(reopened.get());
    }

    @Test
    public void fullQueueDropsItsOldestTicket() {
        // With capacity 2, enqueuing a, b and c leaves two tickets with b at the head, so a, the
        // oldest, is the one dropped.
        final Queue2 queue = ListenableQueue.create(RuntimeEnvironment.getApplication(),
                DefaultTaskDispatcher.create(), "test.small_queue", 2);
        queue.enqueue(pushTicket(DeeplinkType.PushTokenAdd, "a"));
        queue.enqueue(pushTicket(DeeplinkType.PushTokenAdd, "b"));
        queue.enqueue(pushTicket(DeeplinkType.PushTokenAdd, "c"));
        assertEquals(2, queue.length());
        assertEquals("b", queue.get().getData().getString("device", ""));
    }

    @Test
    public void ticketSendFollowsTheRetryPolicy() throws Exception {
        final MockWebServer server = new MockWebServer();
        // The server answers in the order queued: the first prepare gets this JSON body, the
        // second gets the 500, and the third gets the 503.
        server.enqueue(new MockResponse().setBody("{\"deeplink\":{\"destination\":\"app://x\"}}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.start();
        try {
            final Uri url = Uri.parse(server.url("/smartlink").toString());
            final Ticket ticket = PushRequestFactory.build(DeeplinkType.Smartlink, 1000L, 1, 2000L, url);
            // Retry waits in milliseconds, chosen by attempt number.
            final long[] policy = {7000L, 9000L};

            final DataResult ok = ticket.prepare(RuntimeEnvironment.getApplication(), 1, policy);
            assertTrue(ok.isSuccess());
            assertEquals("app://x", ok.getData().toJsonObject().optJsonObject("deeplink", true)
                    .getString("destination", ""));
            assertEquals("GET", server.takeRequest().getMethod());

            final DataResult failed = ticket.prepare(RuntimeEnvironment.getApplication(), 1, policy);
            assertFalse(failed.isSuccess());
            assertTrue(failed.isRetryable());
            // Attempt 1 picks the first entry of the policy, 7000.
            assertEquals(7000L, failed.getRetryDelayMillis());

            // Past the end of the policy, its last wait is used.
            assertEquals(9000L, ticket.prepare(RuntimeEnvironment.getApplication(), 5, policy).getRetryDelayMillis());
        } finally {
            server.shutdown();
        }
    }
}
