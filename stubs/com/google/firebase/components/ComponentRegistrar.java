/*
 * Stand-in for Firebase's ComponentRegistrar (Firebase components, a Google library not served on
 * Maven Central): a source of component definitions.
 */
package com.google.firebase.components;

import io.selmetor.spring.registry.ComponentDefinition;

import java.util.List;

public interface ComponentRegistrar {
    List<ComponentDefinition<?>> getComponents();
}
