/*
 * Requires "commitmentPaymentsCount" as an int, throwing JSONException otherwise; neither count is
 * stored.
 */
package io.selmetor.spring.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommitmentPaymentJson {

    public CommitmentPaymentJson(JSONObject jsonObject) throws JSONException {
        jsonObject.getInt("commitmentPaymentsCount");
        jsonObject.optInt("subsequentCommitmentPaymentsCount");
    }
}
