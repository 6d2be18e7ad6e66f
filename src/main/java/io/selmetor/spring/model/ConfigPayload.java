package io.selmetor.spring.model;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

/** A JSON object: the server's config, a request body or a note's body. */
public class ConfigPayload extends LinkedHashMap<String, Object> {

    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
