/*
 * Lenient converters that turn loosely typed values into typed results, such as JSON fields,
 * Bundles, maps and strings. The asX methods return null rather than throwing when the input has
 * the wrong type or does not parse. Each asXOrDefault calls its asX and replaces only a null
 * result with the default. Object and array results are JsonObjectOps or JsonArrayOps, and raw
 * org.json values are wrapped through JsonObjectWrapper or JsonArrayWrapper. unwrap and unwrapJson
 * move between the raw and wrapped forms, and the remaining methods build arrays, compare values
 * loosely or copy lists.
 */
package io.selmetor.spring.util;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.json2.JsonArrayOps;
import io.selmetor.spring.json2.JsonArrayWrapper;
import io.selmetor.spring.json2.JsonObjectOps;
import io.selmetor.spring.json2.JsonObjectWrapper;
import io.selmetor.spring.json2.JsonValueOps;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient conversions between plain values, JSON values and Android types.
 */
@AnyThread
public final class ValueConverters {
    @Nullable
    public static JsonObjectOps asObject(@Nullable Object value) {
        if (value == null) {
            return null;
        }

        if (value instanceof JsonObjectOps) {
            return (JsonObjectOps) value;
        } else if (value instanceof JSONObject) {
            return JsonObjectWrapper.of((JSONObject)value);
        } else {
            // Only the String, Map and Bundle branches can throw, for example on a String that is
            // not JSON object text; the catch turns the failure into null. Any other type, such as
            // a Number, also ends in null.
            try {
                if (value instanceof String) {
                    return JsonObjectWrapper.of(new JSONObject((String) value));
                } else if (value instanceof Map<?, ?>) {
                    return JsonObjectWrapper.of(new JSONObject((Map<?, ?>) value));
                } else if (value instanceof Bundle) {
                    // The Bundle is first turned into a Map, with nested Bundles converted
                    // recursively, because JSONObject is built from a Map here.
                    return JsonObjectWrapper.of(new JSONObject(
                            ValueConverters.bundleToMap((Bundle) value)));
                }
            } catch (Throwable t) {
                // swallow
            }
        }
        return null;
    }

    @Nullable
    public static JsonArrayOps asArray(@Nullable Object value) {
        if (value == null) {
            return null;
        }

        if (value instanceof JsonArrayOps) {
            return (JsonArrayOps)value;
        } else if (value instanceof JSONArray) {
            return JsonArrayWrapper.of((JSONArray)value);
        } else {
            try {
                if (value instanceof Collection<?>) {
                    return JsonArrayWrapper.of(new JSONArray((Collection<?>) value));
                } else if (value instanceof String) {
                    return JsonArrayWrapper.of(new JSONArray((String) value));
                } else if (value.getClass().isArray()) {
                    JSONArray array = new JSONArray();
                    int size = Array.getLength(value);
                    for (int i = 0; i < size; i++) {
                        array.put(Array.get(value, i));
                    }
                    return JsonArrayWrapper.of(array);
                }
            } catch (Throwable t) {
                // swallow
            }
        }

        return null;
    }

    @NonNull
    public static Object unwrapJson(@NonNull Object value) {
        // Wraps a raw JSONArray or JSONObject in its Ops wrapper and returns any other value as it
        // is. unwrap does the reverse.
        if (value instanceof JSONArray) {
            return JsonArrayWrapper.of((JSONArray) value);
        } else if (value instanceof JSONObject) {
            return JsonObjectWrapper.of((JSONObject) value);
        }
        return value;
    }

    @NonNull
    public static Object unwrap(@NonNull Object value) {
        // Returns the raw org.json value held by a wrapper. Other values, including a raw
        // JSONObject, pass through unchanged.
        if (value instanceof JsonObjectOps) {
            return ((JsonObjectOps)value).getJsonObject();
        } else if (value instanceof JsonArrayOps) {
            return ((JsonArrayOps)value).getJsonArray();
        }
        return value;
    }

    /**
     * The default applies whenever asString gives null. For example, the Integer 5 yields the
     * default rather than "5".
     */
    @Nullable
    public static String asStringOrDefault(@Nullable Object value, @Nullable String defaultValue) {
        String string = ValueConverters.asString(value);
        return string != null ? string : defaultValue;
    }

    @Nullable
    public static String asString(@Nullable Object value) {
        // Numbers and Booleans are not turned into text; only Strings and JSON wrappers are, the
        // latter through their toString.
        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof JsonObjectOps || value instanceof JsonArrayOps) {
            return value.toString();
        }
        return null;
    }

    @Nullable
    public static Uri asUriOrDefault(@Nullable Object value, @Nullable Uri defaultValue) {
        Uri uri = ValueConverters.asUri(value);
        return uri != null ? uri : defaultValue;
    }

    @Nullable
    public static Uri asUri(@Nullable Object value) {
        // Only a String is parsed. Uri.parse builds a Uri without checking its syntax, so almost
        // every String yields a non-null Uri.
        if (!(value instanceof String)) {
            return null;
        }

        try {
            return Uri.parse((String) value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rejects null and any Uri equal to Uri.EMPTY.
     */
    public static boolean isNonEmptyUri(@Nullable Uri uri) {
        return uri != null && !Uri.EMPTY.equals(uri);
    }

    @Nullable
    public static Integer asIntegerOrDefault(@Nullable Object value, @Nullable Integer defaultValue) {
        Integer integer = ValueConverters.asInteger(value);
        return integer != null ? integer : defaultValue;
    }

    /**
     * Numbers are narrowed with intValue, which truncates and wraps: 3.9 gives 3, and 4294967297L
     * gives 1. Strings must be plain base-10 ints, so "3.9" or " 7" give null.
     */
    @Nullable
    public static Integer asInteger(@Nullable Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        } else if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (Throwable t) {
                // swallow
            }
        }

        return null;
    }

    @Nullable
    public static Long asLongOrDefault(@Nullable Object value, Long defaultValue) {
        Long longValue = ValueConverters.asLong(value);
        return longValue != null ? longValue : defaultValue;
    }

    @Nullable
    public static Long asLong(@Nullable Object value) {
        // Same rules as asInteger but at long width: the Double 2.5 gives 2, and "2.5" gives null
        // because parseLong accepts only whole numbers.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (Throwable t) {
                // swallow
            }
        }

        return null;
    }

    @Nullable
    public static Double asDoubleOrDefault(@Nullable Object value, Double defaultValue) {
        Double doubleValue = ValueConverters.asDouble(value);
        return doubleValue != null ? doubleValue : defaultValue;
    }

    /**
     * Each null element becomes 0.0, so [1.5, null] gives {1.5, 0.0}. Elements are read by index,
     * so on a LinkedList each get walks the list.
     */
    public static double[] toDoubleArray(@NonNull List<Double> list) {
        double[] doubleArray = new double[list.size()];
        int i = 0;

        for (int len = doubleArray.length; i < len; ++i) {
            Double d = list.get(i);
            doubleArray[i] = d != null ? d : 0.0D;
        }

        return doubleArray;
    }

    /**
     * Elements for which optString(i, null) returns null are dropped, so the result can be shorter
     * than the input and later positions shift down.
     */
    @NonNull
    public static String[] toStringArray(@NonNull JsonArrayOps array) {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            final String value = array.optString(i, null);
            if (value != null) {
                list.add(value);
            }
        }
        return list.toArray(new String[0]);
    }

    @NonNull
    public static Uri[] toUriArray(@NonNull JsonArrayOps array) {
        List<Uri> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            final Uri value = ValueConverters.asUri(array.optString(i, null));
            if (value != null) {
                list.add(value);
            }
        }
        return list.toArray(new Uri[0]);
    }

    @NonNull
    public static JsonArrayOps fromStrings(@NonNull String[] values) {
        // Null entries are skipped, so the resulting array can be shorter than values.
        JsonArrayOps array = JsonArrayWrapper.empty();
        for (String value : values) {
            if (value != null) {
                array.add(value, true);
            }
        }
        return array;
    }

    @Nullable
    public static Double asDouble(@Nullable Object value) {
        // A Double is returned as it is. Other Numbers widen through doubleValue, so the Long
        // 9007199254740993 becomes 9007199254740992.0. parseDouble trims surrounding whitespace
        // and accepts forms like "1e3" and "NaN".
        if (value instanceof Double) {
            return (Double) value;
        } else if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (Throwable t) {
                // swallow
            }
        }

        return null;
    }

    @Nullable
    public static Boolean asBooleanOrDefault(@Nullable Object value, @Nullable Boolean defaultValue) {
        Boolean bool = ValueConverters.asBoolean(value);
        return bool != null ? bool : defaultValue;
    }

    @Nullable
    public static Boolean asBoolean(@Nullable Object value) {
        // Strings match ignoring case: "TRUE" or "1" give true, "false" or "0" give false, and
        // anything else, like "yes", gives null. Numbers are compared after intValue truncation,
        // so 1.7 gives true, 0.4 gives false and 2 gives null.
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof String) {
            String trueString = Boolean.toString(true);
            String s = (String) value;
            if (trueString.equalsIgnoreCase(s) ||
                    Integer.toString(1).equalsIgnoreCase(s)) {
                return true;
            } else {
                String falseString = Boolean.toString(false);
                if (falseString.equalsIgnoreCase(s) ||
                        Integer.toString(0).equalsIgnoreCase(s)) {
                    return false;
                }
            }
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (1 == number.intValue()) {
                return true;
            } else if (number.intValue() == 0) {
                return false;
            }
        }

        return null;
    }

    /**
     * The flag named order chooses the fallback when asObject gives null: true returns
     * JsonObjectWrapper.empty() and false returns null.
     */
    @Nullable
    public static JsonObjectOps asObjectOrEmpty(@Nullable Object value, boolean order) {
        JsonObjectOps object = ValueConverters.asObject(value);
        return (object != null || !order) ?
                object : JsonObjectWrapper.empty();
    }

    /**
     * Same choice as asObjectOrEmpty: true falls back to JsonArrayWrapper.empty() and false to
     * null.
     */
    @Nullable
    public static JsonArrayOps asArrayOrEmpty(@Nullable Object value, boolean order) {
        final JsonArrayOps object = ValueConverters.asArray(value);
        return (object != null || !order) ?
                object
                :
                JsonArrayWrapper.empty();
    }

    /**
     * Checks value1, value2 and then the varargs in order, returning the first one that is
     * non-null. An empty string counts as non-null, and a null varargs array is skipped.
     */
    @Nullable
    public static String firstNonNull(@Nullable String value1, @Nullable String value2,
                                      @Nullable String... values) {
        if (value1 != null) {
            return value1;
        }

        if (value2 != null) {
            return value2;
        }

        if (values != null) {
            for (String string : values) {
                if (string != null) {
                    return string;
                }
            }
        }

        return null;
    }

    /**
     * Non-null values with the same reference match at once. Otherwise only pairs of one kind are
     * compared: String, Boolean, Integer and Long use exact equals. Float allows 0.0001 and Double
     * allows 0.000001. JSON wrappers use equals, and any other Number pair is compared as doubles
     * within 0.0001. Two nulls, or values of different kinds, give false.
     */
    public static boolean valuesEqual(@Nullable Object value1, @Nullable Object value2) {
        if (value1 != null && (value1 == value2)) {
            return true;
        }

        if (value1 instanceof String && value2 instanceof String) {
            return value1.equals(value2);
        } else if (value1 instanceof Boolean && value2 instanceof Boolean) {
            return value1.equals(value2);
        } else if (value1 instanceof Integer && value2 instanceof Integer) {
            return value1.equals(value2);
        } else if (value1 instanceof Long && value2 instanceof Long) {
            return value1.equals(value2);
        } else if (value1 instanceof Float && value2 instanceof Float) {
            return Math.abs((Float) value1 - (Float) value2) < 0.0001;
        } else if (value1 instanceof Double && value2 instanceof Double) {
            return Math.abs((Double) value1 - (Double) value2) < 0.000001;
        } else if (value1 instanceof JsonObjectOps && value2 instanceof JsonObjectOps) {
            return value1.equals(value2);
        } else if (value1 instanceof JsonArrayOps && value2 instanceof JsonArrayOps) {
            return value1.equals(value2);
        } else if (value1 instanceof JsonValueOps && value2 instanceof JsonValueOps) {
            return value1.equals(value2);
        } else if (value1 instanceof Number && value2 instanceof Number) {
            // Example: Integer 3 and Double 3.00005 land here, differ by 0.00005, which is below
            // 0.0001, and so count as equal.
            double num1 = ((Number) value1).doubleValue();
            double num2 = ((Number) value2).doubleValue();
            return Math.abs(num1 - num2) < 0.0001;
        }

        return false;
    }

    /**
     * Nested Bundles become nested Maps through recursion, so JSONObject can convert them. Other
     * values, including arrays and lists, are stored as they are.
     */
    @NonNull
    public static Map<String, Object> bundleToMap(@NonNull Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            final Object value = bundle.get(key);
            if (value instanceof Bundle) {
                map.put(key, ValueConverters.bundleToMap((Bundle) value));
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    @Nullable
    public static String nonEmptyOr(@Nullable String primary, @Nullable String fallback) {
        // Blank means null or whitespace only, so "  " gives the fallback, which may itself be
        // null or blank.
        if (StringUtils.isNullOrBlank(primary)) {
            return fallback;
        }
        return primary;
    }
    /**
     * Copies while holding the list's own monitor. That keeps out writers that lock the same
     * object, such as a Collections.synchronizedList, which uses itself as its lock. The returned
     * ArrayList is independent of src, but the elements are shared.
     */
    public static <T> List<T> copyList(@NonNull List<T> src) {
        ArrayList<T> out;
        synchronized (src) {
            out = new ArrayList<>(src);
        }
        return out;
    }
}
