/*
 * Builds two ComponentDefinitions, one with a null trace name and one with a name, and passes them
 * to TracingComponentRegistrar.wrapComponents through a supplier. It then compares the returned
 * list with the inputs by identity and calls the wrapped factory.
 */
package io.selmetor.spring.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import io.selmetor.spring.registry.ComponentDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TracingComponentRegistrarTest {

    // Untraced definitions pass through as they are; traced ones are replaced, in place, by a
    // definition of the same name whose factory still makes the original component.
    @Test
    public void tracedDefinitionsAreWrappedInOrder() {
        Object component = new Object();
        // The null first argument leaves this definition without a trace name.
        ComponentDefinition<Object> plain = new ComponentDefinition<>(null, container -> "plain");
        ComponentDefinition<Object> traced = new ComponentDefinition<>("fire-core", container -> component);

        // The supplier is a lambda, so the registrar receives the list only when it asks for it.
        List<ComponentDefinition<?>> wrapped =
                new TracingComponentRegistrar().wrapComponents(() -> Arrays.asList(plain, traced));

        assertEquals(2, wrapped.size());
        assertSame(plain, wrapped.get(0));
        // assertNotSame shows a new definition object took the traced one's place.
        assertNotSame(traced, wrapped.get(1));
        assertEquals("fire-core", wrapped.get(1).getTraceName());
        // The wrapped factory, called with a null container that the original factory ignores,
        // returns the very same component, so the call reaches the original factory.
        assertSame(component, wrapped.get(1).getFactory().create(null));
    }
}
