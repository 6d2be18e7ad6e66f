/*
 * Requires "startTimeMillis" and "endTimeMillis" as longs, throwing JSONException if either is
 * missing; the values are not kept.
 */
package io.selmetor.spring.billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimeRangeJson {

    public TimeRangeJson(JSONObject jsonObject) throws JSONException {
        jsonObject.getLong("startTimeMillis");
        jsonObject.getLong("endTimeMillis");
    }
}
