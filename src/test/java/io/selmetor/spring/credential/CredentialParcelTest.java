/*
 * Writes credential value types into an Android Parcel and reads them back through their creators
 * under Robolectric, then compares the copy with the original. The shared roundTrip helper also
 * checks that reading used exactly the bytes that were written, so a creator that reads too little
 * or too much fails even when the copies are equal. Other tests check that wire strings parse into
 * enums and that unknown values are rejected.
 */
package io.selmetor.spring.credential;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CredentialParcelTest {

    /**
     * Writing leaves the position at the end, so the helper rewinds to 0 before reading. After
     * reading, the position must equal the data size.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    // Job: a credential carrying an error response parcels and reads back, the code through
    // ErrorCode and the nested response through its own creator.
    @Test
    public void credentialWithErrorResponseRoundTrip() {
        AuthenticatorErrorResponse error = new AuthenticatorErrorResponse(35, "denied", 7);
        PublicKeyCredential credential = new PublicKeyCredential("id", "public-key", new byte[] {1, 2}, null, null, error, null, "platform");

        PublicKeyCredential read = roundTrip(credential, PublicKeyCredential.CREATOR);

        assertEquals(credential, read);
        // The raw code 35 is expected back as NOT_ALLOWED_ERR. The message is checked through
        // toString, since the test reads no message field directly.
        assertEquals(ErrorCode.NOT_ALLOWED_ERR, read.errorResponse.errorCode);
        assertEquals(7, read.errorResponse.requestId);
        assertTrue(read.errorResponse.toString().contains("errorMessage=denied"));
    }

    @Test
    public void assertionResponseRoundTripKeepsMissingUserHandle() {
        // The trailing null is expected to survive the round trip as a null user handle. The
        // fourth array comes back as the signature.
        AuthenticatorAssertionResponse response = new AuthenticatorAssertionResponse(new byte[] {1}, new byte[] {2}, new byte[] {3}, new byte[] {4}, null);

        AuthenticatorAssertionResponse read = roundTrip(response, AuthenticatorAssertionResponse.CREATOR);

        assertEquals(response, read);
        assertNull(read.getUserHandle());
        assertArrayEquals(new byte[] {4}, read.getSignature());
    }

    // Settings are parsed from their wire strings and written back as the same strings.
    @Test
    public void settingsRoundTripAndRejectUnknownValues() {
        // Kind and transport are built from wire strings and are expected to map to CROSS_PLATFORM
        // and PREFERRED. The algorithm string reads back unchanged through getAlgorithm.
        CredentialSettings settings = new CredentialSettings("cross-platform", true, "preferred", "required");

        CredentialSettings read = roundTrip(settings, CredentialSettings.CREATOR);

        assertEquals(settings, read);
        assertEquals(Kind.CROSS_PLATFORM, read.kind);
        assertEquals(Transport2.PREFERRED, read.transport);
        assertEquals("required", read.getAlgorithm());
        // The constructors are expected to reject the unknown kind string usb and the error code 1
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new CredentialSettings("usb", null, null, null));
        assertThrows(IllegalArgumentException.class, () -> new AuthenticatorErrorResponse(1, null, 0));
    }

    // A copy read back from a parcel has fresh arrays: it equals the original and hashes alike.
    @Test
    public void parcelCopiesHashAsTheyCompare() {
        // Each value holds byte arrays, and after a round trip those arrays are new objects. The
        // hashes must still match, which Java's identity-based array hashCode alone would not
        // give.
        BytePair pair = new BytePair(new byte[] {1}, new byte[] {2});
        FlagPayload payload = new FlagPayload(true, new byte[] {3});
        NamedBlob blob = new NamedBlob(new byte[] {4}, "type", "label", "name");
        ByteBundle bundle = new ByteBundle(5L, new byte[] {6}, new byte[] {7}, new byte[] {8});

        assertEquals(pair.hashCode(), roundTrip(pair, BytePair.CREATOR).hashCode());
        assertEquals(payload.hashCode(), roundTrip(payload, FlagPayload.CREATOR).hashCode());
        assertEquals(blob.hashCode(), roundTrip(blob, NamedBlob.CREATOR).hashCode());
        assertEquals(bundle.hashCode(), roundTrip(bundle, ByteBundle.CREATOR).hashCode());
    }

    // The boolean extension reads its field headers as raw ints inside the object header.
    @Test
    public void booleanExtensionRoundTrip() {
        // A single true flag is enough to run the whole write and read path.
        assertEquals(new BooleanExtension(true), roundTrip(new BooleanExtension(true), BooleanExtension.CREATOR));
    }
}
