/*
 * Builds a PurchaseFlowParams only after enablePendingPurchases() has been called; otherwise
 * build() throws IllegalArgumentException.
 */
package io.selmetor.spring.billing;

public final class PendingPurchasesBuilder {
    public boolean pendingPurchasesEnabled;

    /**
     * The TrialInfo argument is ignored.
     */
    public PendingPurchasesBuilder(TrialInfo info) {
    }

    public final PendingPurchasesBuilder enablePendingPurchases() {
        pendingPurchasesEnabled = true;
        return this;
    }

    public final PurchaseFlowParams build() {
        if (!pendingPurchasesEnabled) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        // The result is always created as (true, false, null).
        return new PurchaseFlowParams(true, false, null);
    }
}
