/*
 * Checks that short dynamic link data survives a Parcel round trip and is read back as the public
 * ShortDynamicLink type. One test covers two cases: a link with a warning and a null preview link,
 * and an all-null instance whose warnings come back as an empty list.
 */
package io.selmetor.spring.dynamiclinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Parcel;

import io.selmetor.spring.links.ShortDynamicLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShortDynamicLinkDataTest {

    /**
     * Writing leaves the position at the end, so the helper rewinds the parcel to 0 before
     * reading. The creator's result is typed as the public interface.
     */
    private static ShortDynamicLink roundTrip(ShortDynamicLinkData link) {
        Parcel parcel = Parcel.obtain();
        link.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ShortDynamicLink read = ShortDynamicLinkData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    // Job: a shortened link parcels with its links and warnings and reads back through the
    // public ShortDynamicLink view; missing warnings read back as an empty list.
    @Test
    public void shortLinkRoundTrip() {
        ShortDynamicLink read = roundTrip(new ShortDynamicLinkData(Uri.parse("https://s.example/a"), null,
                Collections.singletonList(new ShortDynamicLinkData.WarningData("slow"))));

        assertEquals(Uri.parse("https://s.example/a"), read.getShortLink());
        assertNull(read.getPreviewLink());
        assertEquals("slow", read.getWarnings().get(0).getMessage());
        // Null warnings are written and expected back as an empty list, not null.
        assertTrue(roundTrip(new ShortDynamicLinkData(null, null, null)).getWarnings().isEmpty());
    }
}
