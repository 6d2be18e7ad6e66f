package io.selmetor.spring.di;

/**
 * Argument checks of the generated component builders.
 */
public final class Checks {
    private Checks() {}

    public static <T> T notNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Throws when a builder's required module was never set. */
    public static <T> void requireSet(T reference, Class<T> type) {
        if (reference == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
