/*
 * Immutable pair of a RefreshScheduler result and a raw List of purchases that may be null, both
 * fixed by the constructor.
 */
package io.selmetor.spring.billing;

import androidx.annotation.Nullable;

import java.util.List;

public final class PurchasesHolder {

  /**
   * Returns the stored list reference as it is, which may be null, so check it before iterating.
   */
  public final List getPurchases() {
    return this.purchases;
  }

  public final RefreshScheduler getBillingResult() {
    return this.billingResult;
  }

  public final RefreshScheduler billingResult;
  @Nullable
  public final List purchases;

  public PurchasesHolder(RefreshScheduler billingResult, @Nullable List purchases) {
    super();
    this.purchases = purchases;
    this.billingResult = billingResult;
  }
}
