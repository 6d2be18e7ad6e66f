/*
 * Tests several auth credential types. Phone credentials are built from either an SMS code or a
 * temporary proof. Provider credentials are written and read through their CREATORs. The test also
 * covers email sign-in link detection and conversion of credentials into backend requests.
 * roundTrip writes to a Parcel, rewinds it and reads through the given creator, so every assert
 * sees the read-back copy.
 */
package io.selmetor.spring.auth3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.auth5.CredentialConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CredentialParcelTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    // A phone credential gives back the code, proof and number it was made with, also after a
    // copy and a parcel.
    @Test
    public void phoneCredentialsGiveTheCodeProofAndNumberPassed() {
        // A credential built from a session id and an SMS code carries no phone number and reports
        // instant verification as true.
        PhoneAuthCredential code = roundTrip(EmptyResult.getCredential("vid-1", "123456"), PhoneAuthCredential.CREATOR);
        assertEquals("vid-1", code.getSessionInfo());
        assertEquals("123456", code.getSmsCode());
        assertNull(code.getPhoneNumber());
        assertTrue(code.isInstantVerification());

        // The temporary-proof credential is copied before parcelling, so this line covers both
        // copy and the parcel path. The SMS code is null on this path.
        PhoneAuthCredential proof = roundTrip(PhoneAuthCredential.withTemporaryProof("proof", "+15550100").copy(), PhoneAuthCredential.CREATOR);
        assertEquals("proof", proof.getTemporaryProof());
        assertEquals("+15550100", proof.getPhoneNumber());
        assertNull(proof.getSmsCode());
    }

    // Credentials come back from a parcel with the fields their writers put there.
    @Test
    public void credentialsRoundTripThroughTheirCreators() {
        // Built with createCredential from an id token and an access token, and both fields must
        // come back unchanged.
        CredentialImpl google = roundTrip(CredentialFactory3.createCredential("id-token", "access"), CredentialImpl.CREATOR);
        assertEquals("id-token", google.idToken);
        assertEquals("access", google.accessToken);

        TwitterAuthCredential twitter = roundTrip(new TwitterAuthCredential("token", "secret"), TwitterAuthCredential.CREATOR);
        assertEquals("token", twitter.token);
        assertEquals("secret", twitter.secret);

        assertEquals("octocat-token", roundTrip(new GitHubAuthCredential("octocat-token"), GitHubAuthCredential.CREATOR).accessToken);
        assertEquals("player", roundTrip(new PlayGamesCredential("player"), PlayGamesCredential.CREATOR).gamePlayerId);
    }

    // Only an action-code link whose mode is sign-in counts as an email sign-in link.
    @Test
    public void onlySignInLinksAreEmailSignIn() {
        // Only the first link has mode signIn together with an oobCode. The third has signIn but
        // no oobCode, so the mode alone is not enough, and the empty string is rejected too.
        assertTrue(EmailCredential2.isEmailSignIn("https://example.page.link/?mode=signIn&oobCode=abc&apiKey=k"));
        assertFalse(EmailCredential2.isEmailSignIn("https://example.page.link/?mode=resetPassword&oobCode=abc"));
        assertFalse(EmailCredential2.isEmailSignIn("https://example.page.link/?mode=signIn"));
        assertFalse(EmailCredential2.isEmailSignIn(""));
    }

    // Every provider credential becomes a backend request; a phone credential is refused.
    @Test
    public void phoneCredentialsCannotBecomeAssertionRequests() {
        // These two calls pass by returning without an exception, with a null tenant and a set
        // tenant respectively.
        CredentialConverter.convertCredential(new GitHubAuthCredential("t"), null);
        CredentialConverter.convertCredential(CredentialFactory3.createCredential("id", null), "tenant");
        try {
            // fail() is reached only if no IllegalArgumentException is thrown, so the phone
            // credential must be refused.
            CredentialConverter.convertCredential(EmptyResult.getCredential("session", "123456"), null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
