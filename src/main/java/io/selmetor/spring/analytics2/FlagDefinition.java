package io.selmetor.spring.analytics2;

/**
 * One measurement flag: its key, its default and the supplier of its current value.
 */
public final class FlagDefinition<V> implements ConfigurationDefaults {
    private final String key;
    private final V defaultValue;
    private final FlagSupplier supplier;

    public FlagDefinition(String key, V defaultValue, FlagSupplier supplier) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.supplier = supplier;
    }

    @Override
    public String getKey() {
        return key;
    }

    /**
     * A non-null override wins; otherwise the supplier's current value, or the default when the
     * supplier has none or fails.
     */
    @SuppressWarnings("unchecked")
    public V get(Object override) {
        if (override != null) {
            return (V) override;
        }
        if (supplier == null) {
            return defaultValue;
        }
        try {
            Object value = supplier.get();
            return value == null ? defaultValue : (V) value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
