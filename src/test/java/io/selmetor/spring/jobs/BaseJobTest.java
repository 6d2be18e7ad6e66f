/*
 * Tests the retry flow of BaseJob with a job that fails a set number of times. Each run of doWork
 * bumps a counter and, while runs stay within the failure count, asks for a retry with no delay
 * or, when told to give up, calls fail first. A helper starts the job on the default dispatcher,
 * waits on a latch for the completion listener and returns the success flag, while passing the job
 * back through a one-slot array so the test can read its run and attempt counts.
 */
package io.selmetor.spring.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.selmetor.spring.task.ExecutorType;
import io.selmetor.spring.threading.DefaultTaskDispatcher;
import io.selmetor.spring.threading.TaskDispatcher;
import io.selmetor.spring.work.JobException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseJobTest {

    /** Fails its first runs, asking for an immediate retry, unless told to give up. */
    static final class FlakyJob extends BaseJob {
        final AtomicInteger runs = new AtomicInteger();
        /**
         * Number of leading runs that fail; later runs return normally and count as success.
         */
        final int failures;
        /**
         * When true, a failing run calls fail() rather than only asking for a retry.
         */
        final boolean giveUp;

        FlakyJob(TaskDispatcher dispatcher, JobCompletionListener listener, int failures, boolean giveUp) {
            super("Flaky", dispatcher, ExecutorType.IO, listener);
            this.failures = failures;
            this.giveUp = giveUp;
        }

        @Override
        public boolean shouldRun() {
            return true;
        }

        @Override
        public void doWork() throws JobException {
            // Counts runs with an atomic, since runs may happen on a worker thread while the test
            // thread reads the count afterwards.
            if (runs.incrementAndGet() <= failures) {
                if (giveUp) {
                    fail();
                }
                failAndRetryAfter(0);
            }
        }

        @Override
        public long getInitialDelay() {
            return 0;
        }
    }

    /**
     * The holder array hands the created job back to the caller, because the return value is
     * already used for the success flag.
     */
    private static boolean runToCompletion(FlakyJob[] holder, int failures, boolean giveUp) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicBoolean result = new AtomicBoolean();
        final FlakyJob job = new FlakyJob(DefaultTaskDispatcher.create(), new JobCompletionListener() {
            @Override
            public void onJobCompleted(Job completed, boolean success) {
                result.set(success);
                done.countDown();
            }
        }, failures, giveUp);
        holder[0] = job;
        job.start();
        // Waits up to ten seconds for completion; the assertion fails if the listener was never
        // called.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void jobRetriesAfterAFailureThenSucceeds() throws Exception {
        final FlakyJob[] job = new FlakyJob[1];
        // Two failures with retries, then success: runs 1 and 2 fail, run 3 passes, giving three
        // runs and three attempts.
        assertTrue(runToCompletion(job, 2, false));
        assertEquals(3, job[0].runs.get());
        assertEquals(3, job[0].getAttemptCount());
        assertTrue(job[0].isCompleted());
    }

    @Test
    public void jobThatFailsWithoutRetryCompletesAsFailure() throws Exception {
        final FlakyJob[] job = new FlakyJob[1];
        // A job that gives up on its first failure completes as a failure after one run, with no
        // retry.
        assertFalse(runToCompletion(job, 1, true));
        assertEquals(1, job[0].runs.get());
        assertEquals(1, job[0].getAttemptCount());
    }
}
