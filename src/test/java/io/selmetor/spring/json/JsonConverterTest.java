/*
 * Tests JsonConverter.mapToJsonObject with a small map type backed by a LinkedHashMap, so keys are
 * visited in the order the test adds them. The tests cover plain values, a nested map and a list;
 * the rules for null values, a short and a custom object with no converter; a null map; and a
 * converter function that is called for custom objects, including one that throws. Each test reads
 * the resulting JSONObject back key by key.
 */
package io.selmetor.spring.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import io.selmetor.spring.model.CustomObject;
import io.selmetor.spring.model.DataMap;
import io.selmetor.spring.model.DataObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonConverterTest {

    /**
     * Implements both map and object interfaces so one instance can serve as the top-level map and
     * as a nested value.
     */
    private static final class Values implements DataMap, DataObject {
        final Map<String, Object> values = new LinkedHashMap<>();

        /**
         * Returns itself so a whole map can be built in one chained expression.
         */
        Values with(String key, Object value) {
            values.put(key, value);
            return this;
        }

        @Override
        public Iterable<String> keys() {
            return values.keySet();
        }

        @Override
        public Object get(String key) {
            return values.get(key);
        }
    }

    /**
     * An empty custom object; only its type matters, since the converter is what gives it JSON.
     */
    private static final CustomObject CUSTOM = new CustomObject() {
    };

    // A map with plain values, a nested object and a list becomes the matching JSON document.
    @Test
    public void mapBecomesJsonWithNestedObjectAndList() throws Exception {
        Values map = new Values()
                .with("name", "note")
                .with("count", 3)
                .with("pinned", true)
                .with("inner", new Values().with("size", 2L))
                .with("tags", Arrays.asList("a", 1.5d));

        JSONObject json = JsonConverter.mapToJsonObject(map, null);

        assertEquals("note", json.getString("name"));
        assertEquals(3, json.getInt("count"));
        assertEquals(true, json.getBoolean("pinned"));
        assertEquals(2L, json.getJSONObject("inner").getLong("size"));
        JSONArray tags = json.getJSONArray("tags");
        assertEquals("a", tags.getString(0));
        assertEquals(1.5d, tags.getDouble(1), 0d);
    }

    // A null value keeps its key as JSON null; an unsupported number type and a custom object with
    // no converter drop their keys.
    @Test
    public void nullKeepsKeyButUnsupportedValuesAreDropped() throws Exception {
        Values map = new Values()
                .with("missing", null)
                .with("small", (short) 4)
                .with("custom", CUSTOM);

        JSONObject json = JsonConverter.mapToJsonObject(map, null);

        assertSame(JSONObject.NULL, json.get("missing"));
        assertFalse(json.has("small"));
        assertFalse(json.has("custom"));
        // A null map yields null instead of an empty object.
        assertNull(JsonConverter.mapToJsonObject(null, null));
    }

    // A custom object goes to the converter; a converter that throws drops only that value.
    @Test
    public void customObjectsUseTheConverterAndItsFailureDropsOnlyThatValue() throws Exception {
        JSONObject converted = new JSONObject().put("kind", "custom");

        JSONObject json = JsonConverter.mapToJsonObject(new Values().with("custom", CUSTOM).with("n", 1),
                object -> converted);
        // The converter's own JSONObject is placed into the result as is, not copied.
        assertSame(converted, json.get("custom"));

        JSONObject failed = JsonConverter.mapToJsonObject(new Values().with("custom", CUSTOM).with("n", 1),
                object -> {
                    throw new IllegalStateException();
                });
        assertFalse(failed.has("custom"));
        assertEquals(1, failed.getInt("n"));
    }
}
