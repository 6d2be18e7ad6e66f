package io.selmetor.spring.component;

import io.selmetor.spring.container.ComponentContainer;

/**
 * A factory that is responsible for creating one or more {@link ComponentInstance} instances.
 *
 * @param <T> Component type.
 */
public interface ComponentFactory<T> {
    /**
     * Implementations may return a shared instance, as EmptyComponentFactory does.
     */
    ComponentInstance<T> create(ComponentContainer container, final boolean isDefaultAppInitialization);
}
