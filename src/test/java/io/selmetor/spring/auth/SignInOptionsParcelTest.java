/*
 * Round-trips the sign-in request parcelables through a Parcel and their CREATORs. It checks
 * equality of the whole object and of each nested option. roundTrip writes, rewinds to position 0
 * so reading starts at the beginning, reads back, and recycles the parcel in finally.
 */
package io.selmetor.spring.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInOptionsParcelTest {

    private static <T> T roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    // The begin-sign-in request and its four nested options come back equal through their creators.
    @Test
    public void signInOptionsRoundTripWithEveryNestedOption() {
        SignInOptions.TokenRequest tokenRequest = new SignInOptions.TokenRequest(true, "client", "hint", false,
                "example.com", Arrays.asList("email", "profile"), true);
        SignInOptions options = new SignInOptions(new SignInOptions.ToggleOption(true), tokenRequest, "account", true, 7,
                new SignInOptions.SecretData(true, new byte[]{1, 2, 3}, "label"),
                new SignInOptions.PhoneVerification(true, "+15550100"));

        SignInOptions back = roundTrip(options, SignInOptions.CREATOR);

        // assertNotSame ensures the following equals compares field values and not one shared
        // instance.
        assertNotSame(options, back);
        assertEquals(options, back);
        // The nested options are compared one by one as well, so a failure points to the option
        // that did not survive.
        assertEquals(tokenRequest, back.getTokenRequest());
        assertEquals(options.getSecretData(), back.getSecretData());
        assertEquals(options.getPhoneVerification(), back.getPhoneVerification());
    }

    // The save-password request keeps its id/password account, label and mode.
    @Test
    public void accountRequestRoundTripKeepsAccountLabelAndMode() {
        AccountRequest request = new AccountRequest(new NameInfo("user", "secret"), "label", 2);

        AccountRequest back = roundTrip(request, AccountRequest.CREATOR);

        assertEquals(request, back);
        // Mode 2 is also asserted directly, apart from the equals check.
        assertEquals(2, back.mode);
    }

    // The get-sign-in-intent request keeps all six fields, including the id token left out of equals.
    @Test
    public void authRequestRoundTripKeepsIdToken() {
        AuthRequest request = new AuthRequest("account", "name", "id-token", "code", true, 3);

        AuthRequest back = roundTrip(request, AuthRequest.CREATOR);

        assertEquals(request, back);
        // Equals leaves out the id token, so only this assert shows that it was written and read
        // back.
        assertEquals("id-token", back.idToken);
    }
}
