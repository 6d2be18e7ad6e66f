/*
 * Checks two billing value types on their own. A consume-params builder must refuse to build
 * without a purchase token. A product entry parsed from purchase JSON must treat a missing offer
 * token and an empty one the same way, both in its getter and in equals and hashCode.
 */
package io.selmetor.spring.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingParamsTest {

    // Consume parameters carry the purchase token they were built with.
    @Test(expected = IllegalArgumentException.class)
    public void consumeParamsWithoutTokenAreRejected() {
        // No setter is called before build, so the expected exception can only come from the
        // missing token.
        ConsumeParams.newBuilder().build();
    }

    // An absent or empty offer token reads as null, and products differing only there are equal.
    @Test
    public void productJsonTreatsEmptyOfferTokenAsAbsent() throws Exception {
        // All three entries pass null as the second argument, so only the JSON differs between
        // them.
        PurchaseListJson.ProductInfo absent = new PurchaseListJson.ProductInfo(
                new JSONObject("{\"productId\":\"a\",\"productType\":\"inapp\"}"), null);
        PurchaseListJson.ProductInfo empty = new PurchaseListJson.ProductInfo(
                new JSONObject("{\"productId\":\"a\",\"productType\":\"inapp\",\"offerToken\":\"\"}"), null);
        PurchaseListJson.ProductInfo offered = new PurchaseListJson.ProductInfo(
                new JSONObject("{\"productId\":\"a\",\"productType\":\"inapp\",\"offerToken\":\"o\"}"), null);

        assertNull(absent.getOfferToken());
        assertEquals(absent, empty);
        // Equal objects must also hash equally, or hash-based collections would keep both.
        assertEquals(absent.hashCode(), empty.hashCode());
        assertNotEquals(absent, offered);
        assertEquals("o", offered.getOfferToken());
    }
}
