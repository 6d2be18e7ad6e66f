/*
 * Copies a registrar's component list. Each component with a trace name is replaced by a copy
 * whose factory runs the original factory inside a trace section named after it. Components
 * without a trace name are added unchanged, and the output keeps the registrar's order.
 */
package io.selmetor.spring.tracing;

import com.google.firebase.components.ComponentRegistrar;

import io.selmetor.spring.registry.ComponentProcessor;
import io.selmetor.spring.registry.ComponentDefinition;

import java.util.ArrayList;
import java.util.List;

/** A {@link ComponentProcessor} which traces the creation of every component that has a trace name. */
public class TracingComponentRegistrar implements ComponentProcessor {
    @Override
    public List<ComponentDefinition<?>> wrapComponents(ComponentRegistrar registrar) {
        List<ComponentDefinition<?>> wrapped = new ArrayList<>();
        for (ComponentDefinition<?> definition : registrar.getComponents()) {
            String traceName = definition.getTraceName();
            // A null trace name means the component is not traced, so the definition is kept as it
            // is.
            if (traceName == null) {
                wrapped.add(definition);
                continue;
            }

            // The loop variable is reassigned just below, so the lambda needs this final copy to
            // reach the unwrapped definition.
            final ComponentDefinition<?> original = definition;
            definition =
                    definition.withFactory(
                            container -> {
                                // endSection sits in finally, so the section is closed even when
                                // the factory throws and sections stay balanced.
                                try {
                                    Tracer.beginSection(traceName);
                                    // The original factory is looked up each time the new factory
                                    // runs, not once when it is wrapped.
                                    return original.getFactory().create(container);
                                } finally {
                                    Tracer.endSection();
                                }
                            });
            wrapped.add(definition);
        }
        return wrapped;
    }
}
