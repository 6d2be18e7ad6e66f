/*
 * Provides one shared component instance with no behaviour and one shared factory that hands it
 * out. getFactory casts that factory to the caller's type parameter. create ignores the container
 * and the flag and returns INSTANCE, so every request gets the same object.
 */
package io.selmetor.spring.component;

import io.selmetor.spring.container.ComponentContainer;

public class EmptyComponent<T> implements ComponentInstance<T> {
    public static final EmptyComponent<?> INSTANCE = new EmptyComponent<>();
    public static final ComponentFactory<?> FACTORY = new EmptyComponentFactory<>();

    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    public static <T> ComponentFactory<T> getFactory() {
        // The cast succeeds at run time because generic types are erased, and EmptyComponent has
        // no members of type T to mismatch.
        return (ComponentFactory<T>) FACTORY;
    }

    public static class EmptyComponentFactory<T> implements ComponentFactory<T> {
        @SuppressWarnings("unchecked")
        @Override
        public ComponentInstance<T> create(ComponentContainer container, final boolean isDefaultAppInitialization) {
            return (ComponentInstance<T>) INSTANCE;
        }
    }
}
