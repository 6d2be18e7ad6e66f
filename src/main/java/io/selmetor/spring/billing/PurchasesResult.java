/*
 * Holds a RefreshScheduler result together with a raw purchases list that may be null. Both are
 * assigned once in the constructor and exposed through getters.
 */
package io.selmetor.spring.billing;

import androidx.annotation.Nullable;

import java.util.List;

public final class PurchasesResult {

  @Nullable
  public final List getPurchases() {
    // The list is returned without copying, so changes made through it are visible to every holder
    // of this result.
    return this.purchases;
  }

  public final RefreshScheduler getBillingResult() {
    return this.billingResult;
  }

  public final RefreshScheduler billingResult;
  @Nullable
  public final List purchases;

  public PurchasesResult(RefreshScheduler billingResult, @Nullable List purchases) {
    super();
    this.purchases = purchases;
    this.billingResult = billingResult;
  }
}
