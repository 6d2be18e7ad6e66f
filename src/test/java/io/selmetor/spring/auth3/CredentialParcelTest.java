package io.selmetor.spring.auth3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    // Credentials come back from a parcel with the fields their writers put there.
    @Test
    public void credentialsRoundTripThroughTheirCreators() {
        PhoneAuthCredential phone = roundTrip(new PhoneAuthCredential("session", "+15550100", null, true, null), PhoneAuthCredential.CREATOR);
        assertEquals("session", phone.getSessionInfo());
        assertEquals("+15550100", phone.getPhoneNumber());
        assertTrue(phone.isInstantVerification());

        TwitterAuthCredential twitter = roundTrip(new TwitterAuthCredential("token", "secret"), TwitterAuthCredential.CREATOR);
        assertEquals("token", twitter.token);
        assertEquals("secret", twitter.secret);

        assertEquals("octocat-token", roundTrip(new GitHubAuthCredential("octocat-token"), GitHubAuthCredential.CREATOR).accessToken);
        assertEquals("player", roundTrip(new PlayGamesCredential("player"), PlayGamesCredential.CREATOR).gamePlayerId);
    }

    // Only an action-code link whose mode is sign-in counts as an email sign-in link.
    @Test
    public void onlySignInLinksAreEmailSignIn() {
        assertTrue(EmailCredential2.isEmailSignIn("https://example.page.link/?mode=signIn&oobCode=abc&apiKey=k"));
        assertFalse(EmailCredential2.isEmailSignIn("https://example.page.link/?mode=resetPassword&oobCode=abc"));
        assertFalse(EmailCredential2.isEmailSignIn("https://example.page.link/?mode=signIn"));
        assertFalse(EmailCredential2.isEmailSignIn(""));
    }

    // Every provider credential becomes a backend request; a phone credential is refused.
    @Test
    public void phoneCredentialsCannotBecomeAssertionRequests() {
        CredentialConverter.convertCredential(new GitHubAuthCredential("t"), null);
        CredentialConverter.convertCredential(CredentialFactory3.createCredential("id", null), "tenant");
        try {
            CredentialConverter.convertCredential(new PhoneAuthCredential("session", "+15550100", null, true, null), null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
