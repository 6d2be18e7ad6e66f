/*
 * Starts the sync the ways the system does, with no real job scheduler or sync manager.
 * WorkerJobService gets hand-built JobParameters for the update job, and SyncService's binder is
 * driven as an ISyncAdapter. AuthenticatorService's binder is used as an IAccountAuthenticator to
 * add the sync account. Results come back on other threads, so the tests wait by waitFor polling
 * or on a CompletableFuture with a 10 s limit.
 */
package io.selmetor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.job.JobParameters;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Process;

import io.selmetor.spring.sync.SyncHelper;
import io.selmetor.spring.sync.SyncUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The sync from its system starts: the scheduled job and the sync adapter's service. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms and fails once 10 s pass without the condition holding.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    @Test
    public void scheduledJobSyncsAndFinishes() throws Exception {
        WorkerJobService service = Robolectric.buildService(WorkerJobService.class).create().get();
        // Only the job id is set, to UPDATE_JOB_ID; every other field is null, zero or false, so
        // the service starts its sync from the id alone.
        JobParameters params = new JobParameters(null, null, SyncUtils.UPDATE_JOB_ID, null, null, null, 0,
                false, false, false, null, null, null);

        // Returning true tells the job system that the work goes on on another thread, which is
        // why the finish is awaited below.
        assertTrue(service.onStartJob(params));

        // The shadow records the service's jobFinished call, and no reschedule was asked for.
        waitFor(() -> shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void systemSyncThroughTheBoundAdapterRunsAndFinishes() throws Exception {
        // Binding the authenticator service with the authenticator action must yield a binder.
        assertNotNull(Robolectric.buildService(AuthenticatorService.class).create().get()
                .onBind(new Intent("android.accounts.AccountAuthenticator")));
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        // Wraps the adapter's binder in ISyncAdapter, the interface through which the platform
        // drives a sync adapter.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        CompletableFuture<SyncResult> finished = new CompletableFuture<>();
        // Makes the binder call appear to come from the system uid, as it would when the platform
        // starts a sync.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);

        // Heartbeats are ignored; onFinished completes the future with the sync's result, and the
        // account comes from SyncHelper.
        adapter.startSync(new ISyncContext.Stub() {
            public void sendHeartbeat() {
            }

            public void onFinished(SyncResult result) {
                finished.complete(result);
            }
        }, SyncHelper.AUTHORITY, SyncHelper.getAccount(RuntimeEnvironment.getApplication()), new Bundle());

        // Waits up to 10 s for the result, which must show neither a database error nor any other
        // error.
        SyncResult result = finished.get(10, TimeUnit.SECONDS);
        assertFalse(result.databaseError);
        assertFalse(result.hasError());
    }

    // The system's account settings add the sync account through the authenticator's binder and
    // are answered with its name and type.
    @Test
    public void addingTheAccountThroughTheAuthenticatorAnswersItsNameAndType() throws Exception {
        // The account authenticator binder accepts calls only from holders of ACCOUNT_MANAGER, so
        // the app is granted it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // The authenticator service is built and bound with its action, and its binder is wrapped
        // as IAccountAuthenticator.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(Robolectric
                .buildService(AuthenticatorService.class).create().get()
                .onBind(new Intent("android.accounts.AccountAuthenticator")));
        CompletableFuture<Bundle> answer = new CompletableFuture<>();

        // onError fails the future with the message so that the test reports it instead of timing
        // out; the token type and required features are null and the options are empty.
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
            public void onResult(Bundle value) {
                answer.complete(value);
            }

            public void onRequestContinued() {
            }

            public void onError(int errorCode, String errorMessage) {
                answer.completeExceptionally(new AssertionError(errorMessage));
            }
        }, SyncHelper.ACCOUNT_TYPE, null, null, new Bundle());

        Bundle result = answer.get(10, TimeUnit.SECONDS);
        // The answer carries the sync account's name and type.
        assertEquals(SyncHelper.ACCOUNT_NAME, result.getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(SyncHelper.ACCOUNT_TYPE, result.getString(AccountManager.KEY_ACCOUNT_TYPE));
        // Exactly one account of that type now exists in AccountManager, so the add stored the
        // account.
        assertEquals(1, AccountManager.get(RuntimeEnvironment.getApplication())
                .getAccountsByType(SyncHelper.ACCOUNT_TYPE).length);
    }
}
