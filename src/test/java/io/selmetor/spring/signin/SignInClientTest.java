package io.selmetor.spring.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import io.selmetor.spring.signin2.RevocationServiceImpl;
import io.selmetor.spring.signin2.SignInStateHolder;
import io.selmetor.spring.signin2.SignInStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SignInClientTest {
    private static final String SIGN_IN_SERVICE = "com.google.android.gms.auth.api.signin.service.START";
    private Application app;
    private final GoogleSignInAccount account = new GoogleSignInAccount(3, "id", null, "a@example.com", "A", null,
            null, 0L, "obf", Collections.singletonList(new Scope("profile")), null, null);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SignInStateHolder.sInstance = null;
        SignInStorage.sInstance = null;
    }

    // Job: a silent sign-in with the options the account was saved for gives that account back
    // (read from storage), and signing out clears it.
    @Test
    public void silentSignInReturnsSavedAccountAndSignOutClearsIt() {
        SignInStateHolder.getInstance(app).saveDefaultAccount(GoogleSignInOptions.ooo, account);
        SignInStateHolder.sInstance = null;
        SignInClient client = SignInApi.getSignInClient(app, GoogleSignInOptions.ooo);

        Task<GoogleSignInAccount> signedIn = client.silentSignIn();

        assertTrue(signedIn.isSuccessful());
        assertEquals("a@example.com", signedIn.getResult().email);
        assertTrue(SignInApi.hasScope(signedIn.getResult(), new Scope("profile")));
        assertFalse(SignInApi.hasScope(signedIn.getResult(), new Scope("email")));
        client.signOut();
        assertNull(SignInApi.getLastSignedInAccount(app));
    }

    /** Play services' sign-in service: answers each call through its callback, a sign-in with the account. */
    final class FakeSignInService extends Binder {
        int called;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
            called = code;
            IBinder callback = data.readStrongBinder();
            Parcel answer = Parcel.obtain();
            answer.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
            if (code == 101) {
                answer.writeInt(1);
                account.writeToParcel(answer, 0);
            }
            answer.writeInt(1);
            new Status(0).writeToParcel(answer, 0);
            answer.setDataPosition(0);
            // The callback's reply (no exception) stands as this call's reply.
            callback.transact(code, answer, reply, 0);
            answer.recycle();
            return true;
        }
    }

    private FakeSignInService bindSignInService() {
        FakeSignInService service = new FakeSignInService();
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(SIGN_IN_SERVICE).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "SignInService"), service);
        return service;
    }

    // Job: a silent sign-in with no saved account asks the sign-in service and gives its account.
    @Test
    public void silentSignInWithoutSavedAccountAsksTheService() {
        FakeSignInService service = bindSignInService();

        Task<GoogleSignInAccount> signedIn = SignInApi.getSignInClient(app, GoogleSignInOptions.ooo).silentSignIn();

        assertEquals(101, service.called);
        assertEquals("a@example.com", signedIn.getResult().email);
    }

    // Job: signing out reaches the sign-in service and ends with its answer.
    @Test
    public void signOutReachesTheService() {
        FakeSignInService service = bindSignInService();

        assertTrue(SignInApi.getSignInClient(app, GoogleSignInOptions.ooo).signOut().isSuccessful());
        assertEquals(103, service.called);
    }

    // Job: revoking access reaches the sign-in service and ends with its answer.
    @Test
    public void revokeAccessReachesTheService() {
        FakeSignInService service = bindSignInService();

        assertTrue(SignInApi.getSignInClient(app, GoogleSignInOptions.ooo).revokeAccess().isSuccessful());
        assertEquals(102, service.called);
    }

    // When the sign-in service can't be bound, a silent sign-in without a saved account fails.
    @Test
    public void silentSignInWithoutServiceFails() {
        shadowOf(app).declareActionUnbindable(SIGN_IN_SERVICE);
        Task<GoogleSignInAccount> signedIn = SignInApi.getSignInClient(app, GoogleSignInOptions.ooo).silentSignIn();

        assertTrue(signedIn.isComplete());
        assertFalse(signedIn.isSuccessful());
    }

    // Only Google Play services may clear the sign-in state.
    @Test
    public void revocationRejectsOtherCallers() {
        SignInStateHolder.getInstance(app).saveDefaultAccount(GoogleSignInOptions.ooo, account);

        assertThrows(SecurityException.class, () -> new RevocationServiceImpl(app).clearSignInState());
        assertEquals(account.email, SignInApi.getLastSignedInAccount(app).email);
    }
}
