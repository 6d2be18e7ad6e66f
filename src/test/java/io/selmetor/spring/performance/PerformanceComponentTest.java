/*
 * Checks, under Robolectric, that the performance component built from a module gives out one
 * manager wired to that module's registry with a config, and that a builder can't be built without
 * a module. The first test hands the module the registry and reads the manager twice. The second
 * shows the two ways a module can be missing and the exception each one raises.
 */
package io.selmetor.spring.performance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import io.selmetor.spring.module.TripleReply;
import io.selmetor.spring.perf.PerformanceManager;
import io.selmetor.spring.registry.AppRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PerformanceComponentTest {

    // The component hands out one manager, built from the module's dependencies.
    @Test
    public void managerIsBuiltOnceFromTheModule() {
        AppRegistry app = new AppRegistry(RuntimeEnvironment.getApplication());
        PerformanceComponent component = PerformanceComponentImpl.builder()
                .setModule(new TripleReply(app, null, null, null))
                .build();

        PerformanceManager manager = component.getPerformanceManager();

        // The second call must return the same instance, so the component keeps its manager
        // instead of building a new one on each call.
        assertSame(manager, component.getPerformanceManager());
        assertSame(app, manager.appRegistry);
        assertNotNull(manager.config);
    }

    // A builder without its module, or given a null one, refuses.
    @Test
    public void moduleIsRequired() {
        assertThrows(IllegalStateException.class, () -> PerformanceComponentImpl.builder().build());
        assertThrows(NullPointerException.class, () -> PerformanceComponentImpl.builder().setModule(null));
    }
}
