/*
 * Tests the web sign-in result path. A local broadcast with the auth action carries a parcelled
 * credential under a fixed extra key, and AuthIntentHandler picks it up and completes the
 * TaskCompletionSource registered with it. The handler is a singleton holding one registration, so
 * tearDown unregisters the activity and clears AppRegistry.defaultApp to keep tests apart. The
 * second test also installs a FirebaseAuth whose Ji1 override records the credential and returns a
 * result, playing the backend link.
 */
package io.selmetor.spring.auth5;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.firebase_auth_api.zzaev;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import io.selmetor.spring.auth3.AssertionResponse;
import io.selmetor.spring.auth3.AuthCredential2;
import io.selmetor.spring.auth3.AuthUser;
import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.parcel4.ParcelableIntents;
import io.selmetor.spring.registry.AppRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthIntentHandlerTest {
    /**
     * The broadcast action the handler listens for. It must match exactly, or the broadcast
     * reaches no receiver.
     */
    private static final String ACTION = "com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT";
    /**
     * The extra key under which putIntoIntent stores the credential parcelable and from which the
     * handler reads it.
     */
    private static final String EXTRA = "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST";

    /**
     * The activity is built but not started, since the tests need it only as a Context and as the
     * registration key.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @After
    public void tearDown() {
        AuthIntentHandler.unregister(activity);
        AppRegistry.defaultApp = null;
    }

    // The web sign-in result broadcast completes the flow with the credential it carries.
    @Test
    public void broadcastCredentialCompletesTheFlowAndFreesTheHandler() {
        AuthIntentHandler handler = AuthIntentHandler.getInstance();
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // A second registration is refused while the first is live, and the slot is freed only
        // when the broadcast is handled.
        assertTrue(handler.tryRegisterSimple(activity, source));
        // Only one flow at a time.
        assertFalse(handler.tryRegisterSimple(activity, new TaskCompletionSource<>()));

        Intent intent = new Intent(ACTION);
        ParcelableIntents.putIntoIntent(new zzaev("id", "access", "github.com", null, null, null, null, null, null), intent, EXTRA);
        // sendBroadcastSync delivers on the calling thread, so the task is already complete when
        // it returns, with no looper idling.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);

        OAuthCredential credential = (OAuthCredential) source.getTask().getResult();
        assertNotNull(credential.webCredential);
        // The handler clears its registration after delivery, which lets a new flow start.
        assertFalse(handler.registered);
    }

    // A flow started for a user whose broadcast names the link operation links the credential it
    // carries to that user. The test plays the sign-in backend, which links it.
    @Test
    public void linkFlowLinksTheCredentialToTheUser() {
        AppRegistry app = AppRegistry.register(activity);
        List<AuthCredential2> linked = new ArrayList<>();
        // The test relies on FirebaseAuth.getInstance(app) returning the instance put into
        // components under FirebaseAuth.class.
        app.components.put(FirebaseAuth.class, new FirebaseAuth(app, null, null, null, null, null, null, null) {
            @Override
            public Task<AssertionResponse> Ji1(AuthUser user, AuthCredential2 credential) {
                linked.add(credential);
                // Ji1 returns a finished task wrapping the same user object, which lets the flow's
                // result be checked with assertSame.
                return Tasks.forResult(new UserResult((UserAccount) user));
            }
        });
        UserAccount user = new UserAccount(null, null, AppRegistry.DEFAULT_NAME, null, new ArrayList(), null, "2", null, null, false, null, null);
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        assertTrue(ProcessDeathHelper.getInstance().startFlowWithListener(activity, source, FirebaseAuth.getInstance(app), user));

        // The OPERATION extra names the link operation, which makes the handler pass the
        // credential to Ji1 for the registered user.
        Intent intent = new Intent(ACTION).putExtra("com.google.firebase.auth.internal.OPERATION", "com.google.firebase.auth.internal.NONGMSCORE_LINK");
        ParcelableIntents.putIntoIntent(new zzaev("id", "access", "github.com", null, null, null, null, null, null), intent, EXTRA);
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
        // The link result arrives through the main looper here, so it is idled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(user, ((AssertionResponse) source.getTask().getResult()).getUser());
        assertNotNull(((OAuthCredential) linked.get(0)).webCredential);
        assertFalse(AuthIntentHandler.getInstance().registered);
    }
}
