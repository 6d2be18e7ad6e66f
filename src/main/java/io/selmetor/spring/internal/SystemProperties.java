package io.selmetor.spring.internal;

/**
 * Reads numeric settings from system properties, checked against a range. The mask says which
 * range ends were left out: bit 4 the minimum (then 1), bit 8 the maximum (then the type's
 * largest value).
 */
public final class SystemProperties {

    public static int availableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long systemPropLong(String name, long defaultValue, long minValue, long maxValue, int mask, Object defaults) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }
        String value = System.getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException(name + '=' + value, e);
        }
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException(name + '=' + value);
        }
        return parsed;
    }

    public static int systemPropInt(String name, int defaultValue, int minValue, int maxValue, int mask, Object defaults) {
        return (int) systemPropLong(name, defaultValue, (mask & 4) != 0 ? 1 : minValue,
                (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue, 0, null);
    }
}
