package io.selmetor.spring.json;

import io.selmetor.spring.model.CustomObject;
import io.selmetor.spring.model.DataMap;
import io.selmetor.spring.model.DataObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonConverter {

    public interface ObjectConverter {
        JSONObject convert(CustomObject objectToConvert);
    }

    /**
     * This shared instance lets the static methods reach the instance conversion methods.
     */
    public static final JsonConverter instance = new JsonConverter();

    public final JSONObject objectToJson(DataObject object, ObjectConverter objectConverter) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        for (String key : object.keys()) {
            Object value = object.get(key);
            jsonObject.put(key, toJsonValue(value, objectConverter));
        }

        return jsonObject;
    }

    public final JSONArray listToJsonArray(List<?> list, ObjectConverter objectConverter) throws JSONException {
        JSONArray json = new JSONArray();

        for (Object value : list) {
            json.put(toJsonValue(value, objectConverter));
        }

        return json;
    }

    /**
     * Converts a {@link DataMap} to the equivalent JSON object.
     *
     * <p>Values of type {@link CustomObject} are converted by {@code objectConverter};
     * without a converter they become {@code null}.
     *
     * @param map Map to convert
     * @param objectConverter a callback allowing custom conversions
     * @return JSON object of type {@link JSONObject} or {@code null} if {@code map} is {@code null}
     * @throws JSONException if a value cannot be put into the JSON object
     */
    public static final JSONObject mapToJsonObject(DataMap map, ObjectConverter objectConverter) throws JSONException {
        if (map == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        for (String key : map.keys()) {
            Object value = map.get(key);
            jsonObject.put(key,toJsonValue(value,objectConverter));
        }

        return jsonObject;
    }

    /**
     * Null becomes JSONObject.NULL so the key stays in the output. Every unsupported type returns
     * plain null instead, and org.json's put drops a key whose value is null.
     */
    public static final Object toJsonValue(Object value, ObjectConverter objectConverter) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }

        // Only these six types pass through unchanged; other numbers such as Short or BigDecimal
        // fall through to null.
        if (value instanceof String || value instanceof Boolean || value instanceof Double || value instanceof Float || value instanceof Integer || value instanceof Long) {
            return value;
        }

        // A failure in the converter or in a nested conversion drops only that value, and the rest
        // of the document is still built.
        try {
            // This is checked before DataObject, so a value of both types goes to the converter.
            if (value instanceof CustomObject) {
                return objectConverter != null ? objectConverter.convert((CustomObject) value) : null ;
            }

            if (value instanceof DataObject) {
                return instance.objectToJson((DataObject)value,objectConverter);
            }

            if (value instanceof List) {
                return instance.listToJsonArray((List<?>)value, objectConverter);
            }
        } catch(Exception e) {
            // conversion failures yield null
        }

        return null;
    }
}
