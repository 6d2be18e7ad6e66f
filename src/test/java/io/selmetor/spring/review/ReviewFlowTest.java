/*
 * Tests the in-app review flow against a fake store service bound through Robolectric. The fake
 * binder checks the interface token and records the package name sent. It skips the rest of the
 * request and answers with a one-way call to the callback binder, carrying a bundle with the
 * confirmation intent and the no-op flag. requestReviewFlow is awaited by pumping the main looper.
 * launchReviewFlow is followed into the library's activity, whose result completes the task, and a
 * Parcel round trip checks the review info's layout.
 */
package io.selmetor.spring.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest {

    /** The Play Store's review service: reads the request and answers its callback with a bundle. */
    static final class FakeReviewService extends Binder {
        /**
         * The bundle written back to the callback on every transaction.
         */
        final Bundle answer;
        /**
         * The package name read from the request, set by onTransact.
         */
        String askedBy;

        FakeReviewService(Bundle answer) {
            this.answer = answer;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The request is read in a fixed order: token, package name, an int, a bundle, then
            // the callback binder. Each read must match the writer's order, or every later field
            // is misread.
            data.enforceInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            askedBy = data.readString();
            data.readInt();
            // The request bundle is parsed only to move past it; its contents are not checked.
            Bundle.CREATOR.createFromParcel(data);
            IBinder callback = data.readStrongBinder();
            Parcel call = Parcel.obtain();
            call.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
            // The reply carries the token, then an int 1, then the bundle, and the callback side
            // reads it in that order.
            call.writeInt(1);
            answer.writeToParcel(call, 0);
            // Rewinds to the start so the callback reads what was just written instead of the
            // empty space past it.
            call.setDataPosition(0);
            // Calls transaction code 2 one-way, so no reply parcel is given.
            callback.transact(2, call, null, IBinder.FLAG_ONEWAY);
            call.recycle();
            return true;
        }
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each time, so a task gets
     * about 5 seconds. getResult then returns the task's value, or throws if the task failed.
     */
    private static <T> T await(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("task did not complete", task.isComplete());
        return task.getResult();
    }

    // Job: request the review info; the manager binds the store's service, sends the request and
    // hands back the confirmation intent and no-op flag from the answer.
    @Test
    public void requestReviewFlowBindsAndReturnsReviewInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent confirm = PendingIntent.getActivity(app, 0, new Intent("confirm"), PendingIntent.FLAG_IMMUTABLE);
        Bundle answer = new Bundle();
        answer.putParcelable("confirmation_intent", confirm);
        answer.putBoolean("is_review_no_op", true);
        FakeReviewService service = new FakeReviewService(answer);
        // Routes a bind for the store's review action, addressed to the store package, to the fake
        // service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppReviewService"), service);

        ReviewManager manager = ReviewManagerFactory.create(app);
        ReviewInfo info = await(manager.requestReviewFlow());

        // Shows the manager sent the app's own package name in the request.
        assertEquals(app.getPackageName(), service.askedBy);
        assertEquals(confirm, info.getPendingIntent());
        assertTrue(info.isNoOp());
        // A no-op review info finishes the launch at once.
        assertTrue(manager.launchReviewFlow(null, info).isSuccessful());
    }

    // Job: launch the review flow with the store's immutable confirmation intent; the library's
    // activity starts it for a result, and the launch completes once the store's activity returns.
    @Test
    public void launchReviewFlowCompletesWhenTheStoreReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent confirm = PendingIntent.getActivity(app, 0, new Intent("confirm"), PendingIntent.FLAG_IMMUTABLE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The info is not a no-op, so the launch goes through the library's activity instead of
        // finishing at once.
        Task<Void> launch = ReviewManagerFactory.create(app).launchReviewFlow(host, new ReviewInfoImpl(confirm, false));
        // Robolectric does not start the activity by itself, so it is built from the intent the
        // host was asked to start.
        ReviewFlowActivity flow = Robolectric.buildActivity(ReviewFlowActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // Shows the activity started the confirmation intent's sender for a result.
        assertEquals(confirm.getIntentSender(), shadowOf(flow).getLastIntentSenderRequest().intentSender);
        assertFalse(launch.isComplete());
        // The launch stays pending until a result arrives; request code 0 with RESULT_OK simulates
        // the store's activity returning.
        shadowOf(flow).callOnActivityResult(0, Activity.RESULT_OK, null);
        // A Task<Void> completes with a null result.
        assertNull(await(launch));
        assertTrue(flow.isFinishing());
    }

    // The review info parcels as the intent then the no-op flag, and reads back equal.
    @Test
    public void reviewInfoRoundTrip() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        ReviewInfo info = new ReviewInfoImpl(intent, false);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset before reading.
        parcel.setDataPosition(0);
        ReviewInfo read = ReviewInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Equality after the round trip shows both the intent and the flag came back intact.
        assertEquals(info, read);
        assertFalse(read.isNoOp());
    }
}
