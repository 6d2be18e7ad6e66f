package io.selmetor.spring.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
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

    // Without a saved account the sign-in service is needed; it is not reachable, so the task fails.
    @Test
    public void silentSignInWithoutSavedAccountFails() {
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
