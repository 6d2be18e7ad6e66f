package io.selmetor.spring.analytics2;

/**
 * The resolver used until per-app config is loaded: it knows no values.
 */
public final class ValueSourceDefaults {
    public static final StringResolver DEFAULT = new StringResolver() {
        @Override
        public String resolve(String key, String value) {
            return null;
        }
    };

    private ValueSourceDefaults() {}
}
