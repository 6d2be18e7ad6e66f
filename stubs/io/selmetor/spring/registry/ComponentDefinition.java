/*
 * Stand-in for Firebase's component definition (Firebase components, a Google library not served
 * on Maven Central): a named factory of one component.
 */
package io.selmetor.spring.registry;

import io.selmetor.spring.container.ComponentContainer;

public final class ComponentDefinition<T> {
    public interface Factory<T> {
        T create(ComponentContainer container);
    }

    private final String traceName;
    private final Factory<T> factory;

    public ComponentDefinition(String traceName, Factory<T> factory) {
        this.traceName = traceName;
        this.factory = factory;
    }

    public String getTraceName() {
        return traceName;
    }

    public Factory<T> getFactory() {
        return factory;
    }

    /** The same definition (same trace name) made by another factory. */
    public <U> ComponentDefinition<U> withFactory(Factory<U> factory) {
        return new ComponentDefinition<>(traceName, factory);
    }
}
