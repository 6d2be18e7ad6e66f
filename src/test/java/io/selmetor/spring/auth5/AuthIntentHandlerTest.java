package io.selmetor.spring.auth5;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.firebase_auth_api.zzaev;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.auth3.OAuthCredential;
import io.selmetor.spring.parcel4.ParcelableIntents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthIntentHandlerTest {
    private static final String ACTION = "com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT";
    private static final String EXTRA = "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST";

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @After
    public void tearDown() {
        AuthIntentHandler.unregister(activity);
    }

    // The web sign-in result broadcast completes the flow with the credential it carries.
    @Test
    public void broadcastCredentialCompletesTheFlowAndFreesTheHandler() {
        AuthIntentHandler handler = AuthIntentHandler.getInstance();
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        assertTrue(handler.tryRegisterSimple(activity, source));
        // Only one flow at a time.
        assertFalse(handler.tryRegisterSimple(activity, new TaskCompletionSource<>()));

        Intent intent = new Intent(ACTION);
        ParcelableIntents.putIntoIntent(new zzaev("id", "access", "github.com", null, null, null, null, null, null), intent, EXTRA);
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);

        OAuthCredential credential = (OAuthCredential) source.getTask().getResult();
        assertNotNull(credential.webCredential);
        assertFalse(handler.registered);
    }
}
