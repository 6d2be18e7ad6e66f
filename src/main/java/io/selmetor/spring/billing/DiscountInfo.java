/*
 * The constructor reads the integer key percentageDiscount. It throws JSONException if the key is
 * absent or not numeric.
 */
package io.selmetor.spring.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiscountInfo {

  public DiscountInfo(JSONObject jsonObject) throws JSONException {
    int percentageDiscount = jsonObject.getInt("percentageDiscount");
  }
}
