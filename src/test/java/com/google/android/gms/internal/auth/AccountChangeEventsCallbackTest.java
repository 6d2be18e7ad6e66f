/*
 * Drives the account-change-events callback binder directly by building its transaction parcel by
 * hand and then checking how the TaskCompletionSource handed to zzz ends up. deliver writes the
 * interface token, the status and then the response, and passes the chosen transaction code to
 * transact. The second test reuses one source for two deliveries, so a refused code must leave the
 * task untouched for the later code-2 delivery to finish it.
 */
package com.google.android.gms.internal.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.selmetor.spring.auth.AccountChangeEventsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountChangeEventsCallbackTest {
    private static final String DESCRIPTOR = "com.google.android.gms.auth.account.data.IGetAccountChangeEventsCallback";

    /**
     * Returns what transact answers, which the tests read as whether the callback handled the
     * code. Both parcels are recycled in finally, so they return to the pool even when transact
     * throws.
     */
    private static boolean deliver(zzz callback, int code, Status status, AccountChangeEventsResponse response)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            zzc.zzd(data, status);
            zzc.zzd(data, response);
            // Flags 0 makes this a two-way call rather than FLAG_ONEWAY. The reply parcel is
            // passed, but neither test reads it.
            return callback.transact(code, data, reply, 0);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    // The service's reply (transaction 2) completes the account-change-events call with its response.
    @Test
    public void successfulReplyCompletesTheTask() throws Exception {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        Bundle event = new Bundle();
        event.putString("account", "a@example.com");

        // Status code 0 is success, so the task completes with the delivered response object as
        // its result.
        assertTrue(deliver(new zzz(null, source), 2, new Status(0), new AccountChangeEventsResponse(Collections.singletonList(event))));

        AccountChangeEventsResponse response = (AccountChangeEventsResponse) source.getTask().getResult();
        assertEquals("a@example.com", response.events.get(0).getString("account"));
    }

    // A failure status fails the task with that status; other transaction codes are not handled.
    @Test
    public void failureStatusFailsTheTaskAndUnknownCodesAreRefused() throws Exception {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        Status failed = new Status(8, "internal");

        // Code 3 is refused: transact answers false and the task stays incomplete, which leaves
        // the same source free for the next delivery.
        assertFalse(deliver(new zzz(null, source), 3, failed, null));
        assertFalse(source.getTask().isComplete());

        assertTrue(deliver(new zzz(null, source), 2, failed, null));
        // assertSame on the class demands exactly ApiException and not a subclass, and its status
        // code must be the 8 from the delivered Status.
        assertSame(ApiException.class, source.getTask().getException().getClass());
        assertEquals(8, ((ApiException) source.getTask().getException()).getStatusCode());
    }
}
