/*
 * Immutable pair of a RefreshScheduler result and an int response code, both fixed in the
 * constructor and exposed through getters.
 */
package io.selmetor.spring.billing;

public final class BillingResponse {

  public final int getResponseCode() {
    return this.responseCode;
  }

  public final RefreshScheduler getBillingResult() {
    return this.billingResult;
  }

  public final RefreshScheduler billingResult;
  public final int responseCode;

  public BillingResponse(RefreshScheduler billingResult, int responseCode) {
    super();
    this.billingResult = billingResult;
    this.responseCode = responseCode;
  }
}
