/*
 * Tests the IPC client against a fake service in the same process: Robolectric binds the service's
 * component to a Messenger wrapping a Handler on the main looper, so requests are delivered only
 * when a test idles that looper. A manual scheduler runs plain work at once and holds delayed
 * work, which is how timeouts are fired on demand. Each test sends requests through a fresh client
 * and then checks replies, error codes, the connection's state and whether the connection was
 * replaced or unbound.
 */
package io.selmetor.spring.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.tasks.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IpcClientTest {
    private static final ComponentName SERVICE = new ComponentName("com.google.android.gms", "com.google.android.gms.Register");

    /** Runs work at once on the calling thread and keeps delayed work until the test fires it. */
    static final class ManualScheduler extends ScheduledThreadPoolExecutor {
        /**
         * Delayed commands waiting for fireDelayed, in the order they were scheduled.
         */
        final List<Runnable> delayed = new ArrayList<>();

        ManualScheduler() {
            super(1);
        }

        @Override
        public void execute(Runnable command) {
            // Running inline means work the client posts has finished before its call returns, so
            // a test can assert right after sending.
            command.run();
        }

        @Override
        public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
            delayed.add(command);
            // No future is handed back; the command is only stored.
            return null;
        }

        void fireDelayed() {
            // Copies and clears first, so a command that schedules new delayed work during this
            // pass is kept for the next call instead of running now.
            List<Runnable> due = new ArrayList<>(delayed);
            delayed.clear();
            for (Runnable command : due) {
                command.run();
            }
        }
    }

    /** Plays Play services' side: answers each request, or stays silent. */
    static final class Service extends Handler {
        /**
         * When false the service records requests but never replies, which lets tests reach the
         * timeout and disconnect paths.
         */
        boolean answer = true;
        final List<Bundle> received = new ArrayList<>();

        Service() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            Bundle request = message.getData();
            received.add(request);
            if (!answer) {
                return;
            }
            Bundle reply = new Bundle();
            // A one-way request is answered by echoing the ack flag from its data; a two-way
            // request gets an answer built from its question.
            if (request.getBoolean("oneWay")) {
                reply.putBoolean("ack", request.getBundle("data").getBoolean("ack"));
            } else {
                Bundle data = new Bundle();
                data.putString("answer", "re: " + request.getBundle("data").getString("question"));
                reply.putBundle("data", data);
            }
            Message response = Message.obtain();
            // Copies arg1 from the request, the value the client can use to match this reply to
            // its pending request.
            response.arg1 = message.arg1;
            response.setData(reply);
            try {
                message.replyTo.send(response);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Application app;
    private ShadowApplication shadowApp;
    private final Service service = new Service();
    private final ManualScheduler scheduler = new ManualScheduler();
    private IpcClientManager client;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // Any bind to this component receives the fake service's binder, so the client talks to
        // the Handler above.
        shadowApp.setComponentNameAndServiceForBindService(SERVICE, new Messenger(service).getBinder());
        client = new IpcClientManager(app, scheduler);
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    // A request reaches the bound service, whose reply completes the task; the idle
    // connection is then unbound.
    @Test
    public void requestAnsweredByService() {
        Task<Bundle> task = client.sendRequest(1, bundle("question", "ping"));
        ShadowLooper.idleMainLooper();

        assertTrue(task.isSuccessful());
        assertEquals("re: ping", task.getResult().getString("answer"));
        assertEquals(app.getPackageName(), service.received.get(0).getString("pkg"));
        // The connection went idle after its only request finished, so exactly one unbind is
        // recorded.
        assertEquals(1, shadowApp.getUnboundServiceConnections().size());
    }

    // An unanswered request fails with code 3 when its timeout fires; a later request goes over a
    // fresh connection.
    @Test
    public void unansweredRequestTimesOut() {
        service.answer = false;
        // Keeps the connection object used for the first request so it can be compared with the
        // one used afterwards.
        IpcClientConnection first = client.connection;
        Task<Bundle> task = client.sendRequest(1, bundle("question", "ping"));
        ShadowLooper.idleMainLooper();
        // The service stays silent, so the task is still pending until the held timeout is fired.
        assertFalse(task.isComplete());

        // Runs the held timeout, which fails the request with code 3 and leaves that connection in
        // state 3.
        scheduler.fireDelayed();
        assertEquals(3, ((RequestError) task.getException()).getErrorCode());
        assertEquals(3, first.state);

        service.answer = true;
        Task<Bundle> next = client.sendRequest(1, bundle("question", "again"));
        ShadowLooper.idleMainLooper();
        // The next request must go through a new connection object instead of the one that timed
        // out.
        assertNotSame(first, client.connection);
        assertEquals("re: again", next.getResult().getString("answer"));
    }

    // Failures: a refused bind fails with code 0, a lost service with code 2, and a one-way
    // request succeeds only on an explicit ack.
    @Test
    public void failedRequestsFailTheirTasks() {
        Bundle ack = new Bundle();
        ack.putBoolean("ack", true);
        Task<Void> acknowledged = client.sendOneWay(2, ack);
        // This data has no ack flag, so the service echoes false and the one-way task fails with
        // code 4.
        Task<Void> refused = client.sendOneWay(2, new Bundle());
        ShadowLooper.idleMainLooper();
        assertTrue(acknowledged.isSuccessful());
        assertEquals(4, ((RequestError) refused.getException()).getErrorCode());

        service.answer = false;
        Task<Bundle> lost = client.sendRequest(1, bundle("question", "ping"));
        ShadowLooper.idleMainLooper();
        // Simulates the service going away while the request is still waiting for a reply.
        client.connection.onServiceDisconnected(SERVICE);
        assertEquals(2, ((RequestError) lost.getException()).getErrorCode());

        // From here binding is refused, and the request fails before any looper idle, because the
        // client's work runs inline.
        shadowApp.declareActionUnbindable("com.google.android.c2dm.intent.REGISTER");
        Task<Bundle> unbound = client.sendRequest(1, bundle("question", "ping"));
        assertEquals(0, ((RequestError) unbound.getException()).getErrorCode());
    }
}
