/*
 * Stand-in for Firebase's component-registrar processor (Firebase components, a Google library not
 * served on Maven Central): rewrites the definitions a registrar gives.
 */
package io.selmetor.spring.registry;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentProcessor {
    List<ComponentDefinition<?>> wrapComponents(ComponentRegistrar registrar);
}
