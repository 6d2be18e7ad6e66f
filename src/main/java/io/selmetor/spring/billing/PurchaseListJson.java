/*
 * Parses a JSON string, keeping both the raw text and the parsed object, and walks its optional
 * "products" array into ProductInfo entries. ProductInfo reads productId, productType and
 * offerToken, turning an empty offerToken into null. It defines equality and hashing over those
 * three fields, so equal entries can be compared or used as keys.
 */
package io.selmetor.spring.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseListJson {
    public final String json;
    public final JSONObject jsonObject;

    public PurchaseListJson(String json) throws JSONException {
        this.json = json;
        // Malformed text throws JSONException here; the remaining steps use opt* lookups, which do
        // not throw.
        this.jsonObject = new JSONObject(json);
        // A missing or non-array "products" value yields null and leaves the list empty.
        JSONArray products = jsonObject.optJSONArray("products");
        List<ProductInfo> list = new ArrayList<>();
        if (products != null) {
            for (int i = 0; i < products.length(); i++) {
                // Elements that are not objects come back as null and are skipped, so the list can
                // be shorter than the array.
                JSONObject product = products.optJSONObject(i);
                if (product != null) {
                    list.add(new ProductInfo(product, null));
                }
            }
        }
    }

    public static class ProductInfo {
        public final String productId;
        public final String productType;
        @Nullable
        public final String offerToken;

        public ProductInfo(JSONObject object, ProductAccess access) {
            // optString returns "" for a missing key, so productId and productType are never null,
            // which equals relies on.
            this.productId = object.optString("productId");
            this.productType = object.optString("productType");
            String token = object.optString("offerToken");
            // Mapping empty to null makes {"offerToken": ""} and an absent key give the same null
            // token.
            this.offerToken = true == token.isEmpty() ? null : token;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductInfo)) {
                return false;
            }
            ProductInfo p = (ProductInfo) obj;
            if (!productId.equals(p.getProductId()) || !productType.equals(p.getProductType())) {
                return false;
            }
            String ownToken = offerToken;
            String otherToken = p.getOfferToken();
            // Two null tokens count as equal; a null and a non-null token do not.
            return ownToken == otherToken || (ownToken != null && ownToken.equals(otherToken));
        }

        @Override
        public final int hashCode() {
            // Uses the same three fields as equals, keeping the two consistent, and
            // Arrays.hashCode tolerates a null offerToken.
            return Arrays.hashCode(new Object[]{this.productId, this.productType, this.offerToken});
        }

        @Override
        @NonNull
        public final String toString() {
            // For example, "{id: p1, type: t1, offer token: null}" when no token is present.
            return String.format("{id: %s, type: %s, offer token: %s}", new Object[]{
                    this.productId, this.productType, this.offerToken});
        }

        @Nullable
        public String getOfferToken() {
            return this.offerToken;
        }

        @NonNull
        public String getProductType() {
            return this.productType;
        }

        @NonNull
        public String getProductId() {
            return this.productId;
        }
    }

}
