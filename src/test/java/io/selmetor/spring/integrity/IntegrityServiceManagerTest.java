/*
 * Checks that the integrity service manager fails a queued call when its service cannot be bound.
 * Robolectric's shadow application is told to refuse bindings for the service action, the manager
 * is built around an intent for that action, and a task is handed to runAttached together with its
 * completion source. The test then polls until the source's task completes and expects a
 * BindFailedException and that the task body never ran.
 */
package io.selmetor.spring.integrity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.logging.LoggerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegrityServiceManagerTest {

    // When the integrity service cannot be bound, the queued call fails with BindFailedException
    // instead of waiting for a connection that never comes.
    @Test
    public void unbindableServiceFailsTheQueuedCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String action = "com.google.android.play.core.integrity.BIND_INTEGRITY_SERVICE";
        // Robolectric now makes bindService return false for any intent with this action.
        shadowOf(app).declareActionUnbindable(action);
        IntegrityServiceManager manager = new IntegrityServiceManager(app, LoggerFactory.getLogger(IntegrityServiceManagerTest.class),
                "IntegrityService", new Intent(action).setPackage("com.android.vending"), null, null, null);
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // A one-element array so the anonymous task can flip the flag from inside its method.
        boolean[] ran = {false};

        manager.runAttached(new ApiTask(source) {
            @Override
            public void onExecute() {
                ran[0] = true;
            }
        }, source);
        // Polls for up to 500 × 10 ms, five seconds, because the failure may arrive on another
        // thread.
        for (int i = 0; i < 500 && !source.getTask().isComplete(); i++) {
            Thread.sleep(10);
        }

        assertTrue(source.getTask().getException() instanceof BindFailedException);
        assertTrue(!ran[0]);
    }
}
