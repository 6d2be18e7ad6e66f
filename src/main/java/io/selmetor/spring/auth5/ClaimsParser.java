package io.selmetor.spring.auth5;

import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzwk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns JSON into maps: a provider's raw user info, or the claims in the payload of a JWT.
 */
public final class ClaimsParser {

    /** The JSON object as a map; empty for empty text, and zzwk for text that is not an object. */
    public static Map<String, Object> parse(String json) {
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            throw new zzwk(e);
        }
    }

    /** The claims of a JWT: its middle segment, URL-safe Base64 decoded and read as JSON. */
    public static Map<String, Object> parseClaims(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.", -1);
        if (parts.length < 2) {
            throw new zzwk(new IllegalArgumentException("Invalid token: no payload"));
        }
        byte[] payload;
        try {
            payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new zzwk(e);
        }
        return parse(new String(payload, StandardCharsets.UTF_8));
    }

    static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
