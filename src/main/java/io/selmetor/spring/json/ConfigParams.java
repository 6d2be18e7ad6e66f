package io.selmetor.spring.json;

import java.util.LinkedHashMap;

/** A nested JSON object of a {@link io.selmetor.spring.model.ConfigPayload}. */
public class ConfigParams extends LinkedHashMap<String, Object> {
}
