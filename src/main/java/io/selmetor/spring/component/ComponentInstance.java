package io.selmetor.spring.component;

/**
 * An instance of a component created by a {@link ComponentFactory}.
 */
public interface ComponentInstance<T> {}
