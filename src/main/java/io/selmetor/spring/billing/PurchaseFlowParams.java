/*
 * Final class whose only constructor takes two booleans and a PurchaseOptions.
 */
package io.selmetor.spring.billing;

public final class PurchaseFlowParams {

  public PurchaseFlowParams(boolean primaryFlag, boolean secondaryFlag, PurchaseOptions options) {
    super();
  }

}
