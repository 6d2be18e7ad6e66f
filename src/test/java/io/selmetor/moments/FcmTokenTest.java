/*
 * Launches MainActivity, then checks that the messaging token is among the calls the engine's
 * messenger recorded as sent to the Dart side, matching each call by its arguments.
 */
package io.selmetor.moments;

import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.FirebaseMessaging;

import io.selmetor.spring.channel.ActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FcmTokenTest {

    @Test
    public void tokenIsSentToTheDartSide() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        String token = FirebaseMessaging.getInstance().getToken().getResult();
        List<ActivityEvent> sent = activity.getEngine().getExecutor().getMessenger().sentToDart;
        assertTrue(sent.stream().anyMatch(call -> token.equals(call.arguments)));
    }
}
