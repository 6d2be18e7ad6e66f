/*
 * Tests parcelling of field-mapped models. Fields are set through their FIELD_MAP entries, which
 * also records each field's id in setFieldIds, and objects are written to a Parcel and read back
 * through their CREATOR. One test checks that only the fields set on a transfer travel and that an
 * unset field stays unset; the other round-trips a result holding a transfer and a status list
 * with some lists null.
 */
package io.selmetor.spring.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import io.selmetor.spring.parcel.ModelBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTransferParcelTest {

    /**
     * Recycles the parcel in a finally block, so it goes back to the pool even when reading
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

    // Only the fields set through the mapping travel, so presence survives the round trip.
    @Test
    public void onlySetFieldsAreParcelled() {
        AccountTransfer transfer = new AccountTransfer();
        // The setters take the field's spec from FIELD_MAP plus its name, so set fields are
        // recorded by id.
        transfer.setStringInternal((ModelBase.FieldSpec) AccountTransfer.FIELD_MAP.get("accountType"), "accountType", "com.example");
        transfer.setDecodedBytesInternal((ModelBase.FieldSpec) AccountTransfer.FIELD_MAP.get("transferBytes"), "transferBytes", new byte[]{4, 2});

        AccountTransfer back = roundTrip(transfer, AccountTransfer.CREATOR);

        // Only the two fields set above come back, with ids 2 and 4.
        assertEquals(new HashSet<>(Arrays.asList(2, 4)), back.setFieldIds);
        assertEquals("com.example", back.accountType);
        assertArrayEquals(new byte[]{4, 2}, back.transferBytes);
        // Status was never set, so it must still read as unset after the round trip.
        assertFalse(back.isFieldSet((ModelBase.FieldSpec) AccountTransfer.FIELD_MAP.get("status")));
    }

    // The transfer result carries its transfers and the per-account status lists.
    @Test
    public void accountResultCarriesTransfersAndStatusLists() {
        AccountTransfer transfer = new AccountTransfer();
        transfer.setIntegerInternal((ModelBase.FieldSpec) AccountTransfer.FIELD_MAP.get("status"), "status", 3);
        StatusList lists = new StatusList(1, Arrays.asList("a"), null, Arrays.asList("b", "c"), null, null);
        // The id set given here must survive the round trip unchanged.
        AccountResult result = new AccountResult(new HashSet<>(Arrays.asList(1, 2, 4)), 1, Arrays.asList(transfer), 9, lists);

        AccountResult back = roundTrip(result, AccountResult.CREATOR);

        assertEquals(new HashSet<>(Arrays.asList(1, 2, 4)), back.setFieldIds);
        assertEquals(0, back.status);
        assertEquals(3, back.items.get(0).status);
        assertEquals(Arrays.asList("b", "c"), back.statusList.success);
        // A list passed as null must come back null, not as an empty list.
        assertTrue(back.statusList.inProgress == null);
    }
}
