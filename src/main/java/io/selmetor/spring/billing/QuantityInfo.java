/*
 * The constructor reads maximumQuantity and then remainingQuantity as ints. A JSONException from
 * either key aborts construction.
 */
package io.selmetor.spring.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuantityInfo {

  public QuantityInfo(JSONObject jsonObject) throws JSONException {
    int maximumQuantity = jsonObject.getInt("maximumQuantity");
    int remainingQuantity = jsonObject.getInt("remainingQuantity");
  }
}
