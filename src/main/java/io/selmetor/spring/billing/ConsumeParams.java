/*
 * Holds the purchase token for a consume request, built in order: newBuilder(), setPurchaseToken,
 * then build(), which refuses to produce an instance until a token is set.
 */
package io.selmetor.spring.billing;

import androidx.annotation.NonNull;

public final class ConsumeParams {
    /**
     * Filled by build() through the static helper, where the Builder has already checked it is
     * non-null.
     */
    public String purchaseToken;

    /**
     * The OfferInfo argument is ignored.
     */
    public ConsumeParams(OfferInfo offerInfo) {
    }

    public static void setPurchaseToken(ConsumeParams params, String token) {
        params.purchaseToken = token;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    @NonNull
    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        public String purchaseToken;

        public Builder(BuilderAccess access) {
        }

        @NonNull
        public ConsumeParams build() {
            final String purchaseToken = this.purchaseToken;
            // A null token fails with IllegalArgumentException; an empty string passes this check.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams consumeParamsResult = new ConsumeParams(null);
            ConsumeParams.setPurchaseToken(consumeParamsResult, purchaseToken);
            return consumeParamsResult;
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }
    }
}
