/*
 * Checks which keys DefaultEvent puts into its JSON data: only the event name at first, then
 * event_data and receipt once they are set.
 */
package io.selmetor.spring.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultEventTest {

    @Test
    public void eventDataHoldsOnlyWhatWasSet() throws Exception {
        // A fresh event carries only event_name. event_data and receipt are absent rather than
        // empty.
        final Event event = DefaultEvent.create("purchase");
        JSONObject data = event.getData();
        assertEquals("purchase", data.getString("event_name"));
        assertFalse(data.has("event_data"));
        assertFalse(data.has("receipt"));

        event.setCustomDictionary(Collections.<String, Object>singletonMap("price", "9"));
        // The second dictionary is expected to merge with the first, since both price and currency
        // are read back afterwards.
        event.setCustomDictionary(Collections.<String, Object>singletonMap("currency", "EUR"));
        // A receipt needs both parts; a blank one is ignored.
        event.setGooglePlayReceipt("purchase-data", " ");
        data = event.getData();
        assertEquals("9", data.getJSONObject("event_data").getString("price"));
        assertEquals("EUR", data.getJSONObject("event_data").getString("currency"));
        assertFalse(data.has("receipt"));

        // With both purchase data and a non-blank signature, the receipt appears and holds
        // dataSignature.
        event.setGooglePlayReceipt("purchase-data", "signature");
        assertTrue(event.getData().getJSONObject("receipt").has("dataSignature"));
    }
}
