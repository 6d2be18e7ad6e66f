/*
 * Provider that returns the single object it was built with on every get, with no lazy creation.
 * The static of is shorthand for the constructor.
 */
package io.selmetor.spring.integrity;

public final class InstanceFactory implements ValueProvider {
    public final Object value;

    public InstanceFactory(Object value) {
        this.value = value;
    }

    public static ValueProvider of(Object value) {
        return new InstanceFactory(value);
    }

    @Override
    public final Object get() {
        return value;
    }
}
