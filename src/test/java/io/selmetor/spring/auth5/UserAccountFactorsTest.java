package io.selmetor.spring.auth5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.internal.firebase_auth_api.zzaet;

import io.selmetor.spring.auth3.EnrollmentInfo;
import io.selmetor.spring.auth3.PhoneFactorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAccountFactorsTest {

    private static UserAccount user() {
        return new UserAccount(null, null, "app", null, new ArrayList(), null, "2", null, null, false, null, null);
    }

    // A user's enrolled factors are split into phone and TOTP factors and listed through its
    // multi-factor view, phone factors first.
    @Test
    public void enrolledFactorsAreListedPhoneFirst() {
        EnrollmentInfo totp = new EnrollmentInfo("t1", "Authenticator", 20L, new zzaet());
        PhoneFactorInfo phone = new PhoneFactorInfo("p1", "Phone", 10L, "+15550100");
        UserAccount user = user();

        user.setProviderData(Arrays.asList(totp, phone));

        assertEquals(Arrays.asList(phone, totp), user.getMultiFactor().getProviders());
    }

    // No factors leaves no enrollments; the list is then empty rather than null.
    @Test
    public void noFactorsGiveAnEmptyList() {
        UserAccount user = user();
        user.setProviderData(new ArrayList());

        assertEquals(0, user.getMultiFactorInfo().size());
    }

    // The factor bundle keeps both kinds of factor through a parcel.
    @Test
    public void factorBundleRoundTripsThroughAParcel() {
        ItemBundle bundle = new ItemBundle(
                Arrays.asList(new PhoneFactorInfo("p1", null, 10L, "+15550100")),
                Arrays.asList(new EnrollmentInfo("t1", "Authenticator", 20L, new zzaet())));
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        List items = ItemBundle.CREATOR.createFromParcel(parcel).getAllItems();
        parcel.recycle();

        assertEquals(2, items.size());
        assertEquals("+15550100", ((PhoneFactorInfo) items.get(0)).getPhoneNumber());
        assertEquals("t1", ((EnrollmentInfo) items.get(1)).getUid());
    }

    private static UserResult roundTrip(UserResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UserResult read = (UserResult) UserResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    // A sign-in result reads back from a parcel with its additional user info, whether a provider
    // gave raw user info or not (as for email and anonymous users).
    @Test
    public void signInResultsRoundTripWithAndWithoutRawInfo() {
        UserAccount withInfo = new UserAccount(null, null, "app", null, Arrays.asList(new ProviderUserInfo("u1", "github.com", null, null, null, null, false, "{\"login\":\"octocat\"}")), null, "2", null, null, true, null, null);
        UserResult github = roundTrip(new UserResult(withInfo));
        assertEquals("octocat", github.getAdditionalUserInfo().fetchUserName());
        assertTrue(github.getAdditionalUserInfo().isNew());

        UserResult plain = roundTrip(new UserResult(user()));
        assertNull(plain.getAdditionalUserInfo().getProvider());
        assertFalse(plain.getAdditionalUserInfo().isNew());
        assertEquals("app", ((UserAccount) plain.getUser()).localUid);
    }
}
