/*
 * Checks that measurement parcelables survive writeToParcel followed by their CREATOR, the same
 * path a binder call takes. roundTrip writes into a pooled Parcel, rewinds it and reads a new
 * object back. Each test then compares selected fields, including nested parcels and nulls.
 */
package io.selmetor.spring.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasurementParcelTest {

    /**
     * Writing leaves the data position at the end, so setDataPosition(0) is needed or the creator
     * would read past the data. The finally returns the parcel to the pool even when reading
     * throws.
     */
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

    // The app metadata every service call carries comes back field for field.
    @Test
    public void appMetadataRoundTrip() {
        // Arguments are positional. The asserted fields cover strings, booleans, longs, a null and
        // a list, so a field written out of order or skipped shows up as a mismatch.
        AppMetadata metadata = new AppMetadata("com.example", "1:2:android:3", "1.0", "installer", 79000L, 0L,
                "4:health", false, true, 12L, "instance", 0L, 99L, 0, true, false, "ca-app", null, 1800000L,
                Arrays.asList("purchase"), "G110", "G101", "", "US", true, 35L);

        AppMetadata back = roundTrip(metadata, AppMetadata.CREATOR);

        assertEquals("com.example", back.packageName);
        assertEquals("1:2:android:3", back.appId);
        assertEquals("4:health", back.healthMonitor);
        assertFalse(back.measurementEnabled);
        assertTrue(back.firstOpen);
        assertEquals(12L, back.appVersionCode);
        assertEquals("ca-app", back.secondaryAppId);
        // The null passed in for dataCollectionDefault must come back as null, not as a default
        // false.
        assertNull(back.dataCollectionDefault);
        assertEquals(Arrays.asList("purchase"), back.safelistedEvents);
        assertEquals("G101", back.consentValue);
        assertEquals(35L, back.targetSdk);
    }

    // A conditional property keeps its nested user property and events across the binder.
    @Test
    public void conditionalPropertyRoundTripKeepsNestedParcels() {
        Bundle params = new Bundle();
        params.putLong("level", 3L);
        EventInfo expired = new EventInfo("expired", new EventParams(params), "app", 7L);
        UserAttributeParcel value = new UserAttributeParcel("tier", 5L, "gold", "app");
        // The user attribute is the third argument, the expired event comes last, and the
        // timed-out event is null.
        ConditionalPropertyParcel property = new ConditionalPropertyParcel("com.example", "app", value, 11L, true,
                "purchase", null, 60000L, null, 3600000L, expired);

        ConditionalPropertyParcel back = roundTrip(property, ConditionalPropertyParcel.CREATOR);

        assertEquals("com.example", back.name);
        // The nested UserAttributeParcel comes back through triggerEvent, with its name and value
        // intact.
        assertEquals("tier", back.triggerEvent.name);
        assertEquals("gold", back.triggerEvent.getValue());
        assertTrue(back.active);
        assertEquals("purchase", back.triggerEventName);
        assertNull(back.timedOutEvent);
        assertEquals(3600000L, back.timeToLive);
        assertEquals("expired", back.expiredEvent.name);
        // The Bundle inside EventParams is rebuilt on read, so the long under "level" shows the
        // nested parameters made it through.
        assertEquals(3L, back.expiredEvent.params.toBundle().getLong("level"));
    }
}
