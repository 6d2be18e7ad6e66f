/*
 * Tests the adapter that turns a Play-services PendingResult into a Task, using a pending result
 * whose status the test sets by hand. The task should stay incomplete until the status arrives. It
 * then either succeeds with the mapper's output or fails with an ApiException holding that status,
 * in which case the mapper is not run. The void variant is checked on a result that was already
 * complete before conversion.
 */
package io.selmetor.spring.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PendingResultTasksTest {

    /** Plays the part of a Play-services call whose result arrives later. */
    static final class LaterResult extends PendingResult<Status> {
        /**
         * Null until set is called; addStatusListener checks it to choose between calling back at
         * once and queuing the listener.
         */
        private Status result;
        private final List<StatusListener> listeners = new ArrayList<>();

        /**
         * Stores the status before notifying, so a listener added afterwards is called at once.
         * Queued listeners are kept, so a second set would call them again.
         */
        void set(Status status) {
            result = status;
            for (StatusListener listener : listeners) {
                listener.onComplete(status);
            }
        }

        @Override
        public void addStatusListener(StatusListener listener) {
            if (result != null) {
                listener.onComplete(result);
            } else {
                listeners.add(listener);
            }
        }

        /**
         * Returns the stored status without waiting, or null if set has not been called.
         */
        @Override
        public Status await(long time, TimeUnit unit) {
            return result;
        }
    }

    // The task completes with the mapped result once the pending result succeeds.
    @Test
    public void successfulResultCompletesTask() {
        LaterResult pending = new LaterResult();
        Task<String> task = PendingResultTasks.toTask(pending, result -> "mapped " + result.getStatusCode());
        // No status has been set yet, so the listener that toTask registered is only queued.
        assertFalse(task.isComplete());

        pending.set(new Status(0));
        assertTrue(task.isSuccessful());
        assertEquals("mapped 0", task.getResult());
    }

    // A failed status fails the task with an ApiException carrying that status, without mapping;
    // the void task of a success holds null.
    @Test
    public void failedStatusFailsTask() {
        LaterResult pending = new LaterResult();
        List<Result> mapped = new ArrayList<>();
        Task<Result> task = PendingResultTasks.toTask(pending, result -> {
            mapped.add(result);
            return result;
        });
        // A non-zero code, which Status reports as not a success, so the task must fail without
        // mapping.
        Status failure = new Status(8, "internal");
        pending.set(failure);

        assertFalse(task.isSuccessful());
        assertSame(failure, ((ApiException) task.getException()).getStatus());
        assertTrue(mapped.isEmpty());

        LaterResult done = new LaterResult();
        // Completed before conversion, so the void task's listener is called back during
        // toVoidTask itself.
        done.set(new Status(0));
        Task<Void> voidTask = PendingResultTasks.toVoidTask(done);
        assertTrue(voidTask.isSuccessful());
        assertNull(voidTask.getResult());
    }
}
