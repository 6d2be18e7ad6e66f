package io.selmetor.spring.analytics2;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

/**
 * The consent given for each ConsentType, with the source it came from. A type may be granted,
 * denied or unset; only a denied type counts as not granted. A lower source number takes
 * precedence over a higher one.
 */
public final class ConsentSettings {
    public static final ConsentSettings DEFAULT = new ConsentSettings(null, null, 100);

    private final EnumMap<ConsentType, Boolean> values = new EnumMap<>(ConsentType.class);
    private final int source;

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage, int source) {
        values.put(ConsentType.AD_STORAGE, adStorage);
        values.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
        this.source = source;
    }

    private ConsentSettings(Map<ConsentType, Boolean> values, int source) {
        this.values.putAll(values);
        this.source = source;
    }

    /** True when the first source takes precedence over, or is as strong as, the second. */
    public static boolean hasPrecedence(int source, int other) {
        return source <= other;
    }

    public static boolean isPrecedenceNotHigher(int source, int other) {
        return hasPrecedence(source, other);
    }

    /** Reads "granted" or "denied" under each type's name; anything else leaves the type unset. */
    public static ConsentSettings fromBundle(Bundle bundle, int source) {
        EnumMap<ConsentType, Boolean> parsed = new EnumMap<>(ConsentType.class);
        if (bundle != null) {
            for (ConsentType type : ConsentType.VALUES) {
                parsed.put(type, parseValue(bundle.getString(type.value)));
            }
        }
        return new ConsentSettings(parsed, source);
    }

    /** The first value given for a type that is neither "granted" nor "denied", or null. */
    public static String getInvalidValue(Bundle bundle) {
        for (ConsentType type : ConsentType.VALUES) {
            String value = bundle.getString(type.value);
            if (value != null && parseValue(value) == null) {
                return value;
            }
        }
        return null;
    }

    private static Boolean parseValue(String value) {
        if ("granted".equals(value)) {
            return Boolean.TRUE;
        }
        if ("denied".equals(value)) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Reads what serialize writes: "G1" followed by one character per type in ConsentType order,
     * '1' granted, '0' denied and '-' unset. Missing characters leave their types unset.
     */
    public static ConsentSettings fromString(String serialized, int source) {
        EnumMap<ConsentType, Boolean> parsed = new EnumMap<>(ConsentType.class);
        if (serialized != null && serialized.startsWith("G1")) {
            for (int i = 0; i < ConsentType.VALUES.length && i + 2 < serialized.length(); i++) {
                char c = serialized.charAt(i + 2);
                parsed.put(ConsentType.VALUES[i], c == '1' ? Boolean.TRUE : c == '0' ? Boolean.FALSE : null);
            }
        }
        return new ConsentSettings(parsed, source);
    }

    public String serialize() {
        StringBuilder builder = new StringBuilder("G1");
        for (ConsentType type : ConsentType.VALUES) {
            Boolean value = values.get(type);
            builder.append(value == null ? '-' : value ? '1' : '0');
        }
        return builder.toString();
    }

    public int getSource() {
        return source;
    }

    public boolean isSet() {
        for (ConsentType type : ConsentType.VALUES) {
            if (values.get(type) != null) {
                return true;
            }
        }
        return false;
    }

    public boolean isGranted(ConsentType type) {
        return values.get(type) != Boolean.FALSE;
    }

    public Boolean getAdValue() {
        return values.get(ConsentType.AD_STORAGE);
    }

    public Boolean getAnalyticsValue() {
        return values.get(ConsentType.ANALYTICS_STORAGE);
    }

    /** These values, with each unset type taken from the other settings; the source stays this one's. */
    public ConsentSettings mergeWith(ConsentSettings other) {
        EnumMap<ConsentType, Boolean> merged = new EnumMap<>(ConsentType.class);
        for (ConsentType type : ConsentType.VALUES) {
            Boolean value = values.get(type);
            merged.put(type, value != null ? value : other.values.get(type));
        }
        return new ConsentSettings(merged, source);
    }

    /** True when a type set here is granted here but not there, or the other way round. */
    public boolean changesFrom(ConsentSettings other) {
        for (ConsentType type : ConsentType.VALUES) {
            if (values.get(type) != null && isGranted(type) != other.isGranted(type)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDifferenceFor(ConsentSettings other, ConsentType... types) {
        for (ConsentType type : types) {
            if (isGranted(type) != other.isGranted(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return serialize() + " source=" + source;
    }
}
