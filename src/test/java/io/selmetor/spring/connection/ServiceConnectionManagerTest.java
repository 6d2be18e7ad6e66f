/*
 * Exercises a pooled service connection manager over Robolectric's shadow application, which
 * answers bindService for one component with a fixed Binder. Clients bind and unbind by a
 * ComponentKey. The manager keeps one platform binding per key, delays the real unbind so that a
 * quick rebind can reuse it, and reports a disconnect if the bind is never answered. The main
 * looper is idled for set durations to let those delayed steps run. The last test checks the
 * lower-level ServiceBinder on its own.
 */
package io.selmetor.spring.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import io.selmetor.spring.binding.ServiceBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionManagerTest {
    private static final String GMS = "com.google.android.gms";
    /**
     * The component the shadow application is told to answer, so binds reaching it receive the
     * test's binder.
     */
    private static final ComponentName SERVICE = new ComponentName(GMS, GMS + ".BoundService");

    private Application app;
    private ShadowApplication shadowApp;
    private final IBinder binder = new Binder();
    private ServiceConnectionManager manager;
    /**
     * Built from an action and the Play services package; that package is what the timeout reports
     * when no component name arrives.
     */
    private final ComponentKey key = new ComponentKey(GMS + ".START", GMS);

    /** A client of the pooled connection that remembers what it was told. */
    static final class Client implements ServiceConnection {
        /**
         * Last binder delivered to this client, or null if none came.
         */
        IBinder bound;
        /**
         * Name passed on disconnect, or null if none was reported.
         */
        ComponentName disconnected;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bound = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            disconnected = name;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // Any bindService to SERVICE is answered with this binder.
        shadowApp.setComponentNameAndServiceForBindService(SERVICE, binder);
        manager = new ServiceConnectionManager(app, Looper.getMainLooper(), null);
    }

    // Two clients share one platform binding, which is released 5 seconds after the last
    // client leaves.
    @Test
    public void clientsShareOneBindingReleasedWhenIdle() {
        Client first = new Client();
        Client second = new Client();
        assertTrue(manager.bindService(key, first, "first", null));
        // The first connection callback only arrives after the looper runs.
        ShadowLooper.idleMainLooper();
        assertSame(binder, first.bound);

        assertTrue(manager.bindService(key, second, "second", null));
        // The second client is told at once from the existing binding, with no looper idle in
        // between.
        assertSame(binder, second.bound);
        // One platform binding serves both clients.
        assertEquals(1, shadowApp.getBoundServiceConnections().size());

        manager.unbindService(key, first, "first");
        manager.unbindService(key, second, "second");
        // Four seconds after the last client leaves, the real unbind has not run yet.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(shadowApp.getUnboundServiceConnections().isEmpty());
        // One more second reaches the 5-second delay, and the single binding is released.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, shadowApp.getUnboundServiceConnections().size());
        // Releasing the binding also drops the key's entry.
        assertTrue(manager.connectionStatuses.isEmpty());
    }

    // A client that comes back within the release delay keeps the binding; the same client may not
    // bind twice, and one never bound may not unbind.
    @Test
    public void rebindWithinDelayKeepsBinding() {
        Client first = new Client();
        manager.bindService(key, first, "first", null);
        ShadowLooper.idleMainLooper();
        manager.unbindService(key, first, "first");
        Client again = new Client();
        manager.bindService(key, again, "again", null);
        // Idling well past the release delay shows that the pending unbind was dropped when the
        // new client arrived.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

        assertSame(binder, again.bound);
        assertTrue(shadowApp.getUnboundServiceConnections().isEmpty());
        // Each misuse throws IllegalStateException: binding a client already bound, unbinding a
        // client already removed, and unbinding under a key that has no binding.
        assertThrows(IllegalStateException.class, () -> manager.bindService(key, again, "again", null));
        assertThrows(IllegalStateException.class, () -> manager.unbindService(key, first, "first"));
        assertThrows(IllegalStateException.class,
                () -> manager.unbindService(new ComponentKey("other", GMS), again, "again"));
    }

    // A service that never answers the bind is reported disconnected after the 5 minute timeout,
    // under the key's package since no component name ever came.
    @Test
    public void unansweredBindTimesOut() {
        // Runnables given to the fourth argument are only stored and never run, so the bind is
        // left unanswered.
        List<Runnable> held = new ArrayList<>();
        Client client = new Client();
        assertTrue(manager.bindService(key, client, "client", held::add));
        // At 299 seconds nothing has been reported.
        ShadowLooper.idleMainLooper(299, TimeUnit.SECONDS);
        assertNull(client.disconnected);

        // One more second reaches the 300-second timeout, and the client is told of a disconnect
        // under the key's package with the name "unknown".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(new ComponentName(GMS, "unknown"), client.disconnected);
        assertNull(client.bound);
    }

    // ServiceBinder refuses packages in the stopped state, and unbinding is safe to repeat.
    @Test
    public void binderRefusesStoppedPackagesAndUnbindsQuietly() {
        PackageInfo info = new PackageInfo();
        info.packageName = GMS;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = GMS;
        // Marks the package as stopped before binding.
        info.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(info);
        Client client = new Client();
        ServiceBinder binderPool = ServiceBinder.getInstance();
        // The stopped flag makes bind return false, and no platform binding is made.
        assertFalse(binderPool.bind(app, new Intent().setComponent(SERVICE), client, 1));
        assertTrue(shadowApp.getBoundServiceConnections().isEmpty());

        info.applicationInfo.flags = 0;
        // Reinstalling with the flag cleared lets the same bind succeed.
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(binderPool.bind(app, new Intent().setComponent(SERVICE), client, 1));
        binderPool.unbind(app, client);
        // The second unbind meets an IllegalArgumentException from the platform; it does not reach
        // the test, and only one unbound connection is recorded.
        shadowApp.setUnbindServiceShouldThrowIllegalArgument(true);
        binderPool.unbind(app, client);
        assertEquals(1, shadowApp.getUnboundServiceConnections().size());
        // After unbinding, the binder keeps no entry for the client.
        assertTrue(binderPool.connections.isEmpty());
    }
}
