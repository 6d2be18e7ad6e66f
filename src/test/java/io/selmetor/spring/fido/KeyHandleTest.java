package io.selmetor.spring.fido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.fido.common.Transport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeyHandleTest {

    // Job: a key handle parcels with its protocol version and transports and reads back equal.
    @Test
    public void keyHandleRoundTrip() {
        KeyHandle handle = new KeyHandle(1, new byte[] {9, 8}, "U2F_V2", Arrays.asList(Transport.USB, Transport.NFC));
        Parcel parcel = Parcel.obtain();
        handle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        KeyHandle read = KeyHandle.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(handle, read);
        assertEquals(ProtocolVersion.V2, read.getVersion());
        assertEquals(Arrays.asList(Transport.USB, Transport.NFC), read.getTransports());
    }

    // An unknown version string is rejected; a missing one is UNKNOWN and left out of the JSON.
    @Test
    public void versionRules() {
        assertThrows(IllegalArgumentException.class, () -> new ResponseData(1, "U2F_V9", new byte[0], null));
        RegisteredKey key = new RegisteredKey(new KeyHandle(1, new byte[] {1}, null, null), "c", "app");

        assertFalse(key.toString().contains("version"));
        assertTrue(new RegisteredKey(new KeyHandle(1, new byte[] {1}, "U2F_V1", null), "c", "app").toString().contains("\"version\":\"U2F_V1\""));
    }
}
