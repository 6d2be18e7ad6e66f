/*
 * Tests the data point store's rules for which values go into an outgoing request. The first test
 * fills a store, builds a push-token add request, and lets retrieveDataPoints split the values
 * between two JSON objects. The other tests check key and type rules directly, and the removal of
 * denied keys from an identity link.
 */
package io.selmetor.spring.datapoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.queue.DeeplinkType;
import io.selmetor.spring.queue.ItemInfo;
import io.selmetor.spring.queue.PushRequestFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataPointStoreTest {

    @Test
    public void requestIsFilledWithTheDataPointsItsTypeAllows() {
        // The store is enabled before it is filled. user_id goes on the included-packages list,
        // and the later assertion expects that to keep it out of the request.
        final ConfigStore store = DataPointStore.create();
        store.setEnabled(true);
        store.getSettings().setPushToken("token");
        store.getSettings().setUserId("user");
        store.getSettings().setDeviceId("KA1");
        store.setIncludedPackages(Collections.singletonList("user_id"));

        final ItemInfo push = (ItemInfo) PushRequestFactory.buildPushRequest(
                DeeplinkType.PushTokenAdd, 0L, 1, 0L, "android", "15", "model");
        final JsonObjectOps dataPoints = JsonObjectWrapper.empty();
        final JsonObjectOps messaged = JsonObjectWrapper.empty();
        // Called with true and two empty objects. The token is expected in dataPoints, and the
        // device id in messaged under its own key.
        store.retrieveDataPoints(RuntimeEnvironment.getApplication(), push, true, dataPoints, messaged);

        assertEquals("token", dataPoints.getString("push_token", null));
        assertFalse(dataPoints.has("user_id"));
        assertEquals("KA1", messaged.getString("kochava_device_id", null));
    }

    @Test
    public void keyAndTypeRules() {
        final DataPointStore store = new DataPointStore();
        // Per the assertions, a key set through setExcludedPackages is collected for Init but not
        // for Install. A key set through setIncludedPackages is refused even for Init.
        store.setExcludedPackages(Collections.singletonList("session_key"));
        store.setIncludedPackages(Collections.singletonList("blocked_key"));
        assertTrue(store.shouldCollect(DeeplinkType.Init, "session_key"));
        assertFalse(store.shouldCollect(DeeplinkType.Install, "session_key"));
        assertFalse(store.shouldCollect(DeeplinkType.Init, "blocked_key"));

        // Event on the included-rules list and Smartlink on the excluded-rules list are both
        // expected to be disallowed. Install, which is on neither list, stays allowed.
        store.setIncludedRules(Collections.singletonList(DeeplinkType.Event));
        store.setExcludedRules(Arrays.asList(DeeplinkType.Smartlink));
        assertFalse(store.isTypeAllowed(DeeplinkType.Event));
        assertFalse(store.isTypeAllowed(DeeplinkType.Smartlink));
        assertTrue(store.isTypeAllowed(DeeplinkType.Install));
    }

    @Test
    public void installKeysAreStrippedFromTheIdentityLinkOfAnInstall() {
        final JsonObjectOps messaged = JsonObjectWrapper.empty();
        final JsonObjectOps identityLink = JsonObjectWrapper.empty();
        identityLink.put("email", "x");
        messaged.put("identity_link", identityLink);
        // Once its only key is removed, the identity link is expected to be dropped from messaged
        // entirely rather than left as an empty object.
        DataPointStore.removeIdentityLinkKeys(Collections.singletonList("email"), messaged);
        assertFalse(messaged.has("identity_link"));
    }
}
