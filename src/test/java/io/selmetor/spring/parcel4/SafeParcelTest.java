/*
 * Tests the safe-parcel format written by ParcelWriter and read by ParcelReader. Objects are
 * written inside an object header whose size is filled in by finishObjectHeader, and each field
 * carries an id, so a reader can skip fields it does not know and check field sizes. The tests
 * round-trip several models, from scalars and string arrays to nested typed lists, binders,
 * bundles and platform parcelables; hand-write parcels with unknown fields and null headers; feed
 * truncated or wrongly sized data to check it is refused; and carry an object in an intent extra
 * and as Base64.
 */
package io.selmetor.spring.parcel4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.common.api.Scope;

import io.selmetor.spring.availability.Feature;
import io.selmetor.spring.connection.GetServiceRequest;
import io.selmetor.spring.parcel.ConfigBundle;
import io.selmetor.spring.parcel.FieldEntry;
import io.selmetor.spring.parcel.ItemGroup;
import io.selmetor.spring.parcel.ModelBase;
import io.selmetor.spring.parcel2.CredentialRequest;
import io.selmetor.spring.parcel3.ParcelableEntry;
import io.selmetor.spring.parcel3.ParcelableMapping;
import io.selmetor.spring.parcel3.ParcelableRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        // The reader must end exactly where the written data ends; stopping short or reading past
        // it means a field was misread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    // Scalars, strings, string arrays, nested parcelables, and a null string left out.
    @Test
    public void credentialRequestRoundTrip() {
        CredentialPickerConfig picker = new CredentialPickerConfig(2, true, false, true, 3);
        // The id-token picker config is passed as null here, yet it reads back below as a config
        // of version 1.
        CredentialRequest read = roundTrip(new CredentialRequest(3, true, new String[] {"a", "b"}, picker, null, false, "acct", null, true), CredentialRequest.CREATOR);

        assertEquals(3, read.version);
        assertTrue(read.getPasswordSupported());
        assertArrayEquals(new String[] {"a", "b"}, read.getAccountTypes());
        CredentialPickerConfig config = read.getCredentialPickerConfig();
        assertEquals(2, config.version);
        // Three different booleans checked together, so fields swapped between the writer and the
        // reader would be caught.
        assertTrue(config.showCancelButton && !config.showAddAccountButton && config.prompt);
        assertEquals(3, config.pickerLaunchConfig);
        assertEquals(1, read.getIdTokenPickerConfig().version);
        assertFalse(read.getIdTokenSupported());
        assertEquals("acct", read.getAccountName());
        assertNull(read.getSecondaryAccount());
        assertTrue(read.addAccountSupported);
    }

    // Typed lists of objects nested five deep, down to a field's converter mapping.
    @Test
    public void configBundleRoundTrip() {
        ParcelableMapping mapping = new ParcelableMapping().addMapping("on", 1).addMapping("off", 0);
        // A field spec carrying a converter with its own mapping, the deepest of the five nested
        // levels.
        ModelBase.FieldSpec<?, ?> spec = new ModelBase.FieldSpec<>(1, 0, false, 1, true, "state", 7, "Cls", new ParcelableRecord(1, mapping));
        ItemGroup group = new ItemGroup(1, "group", new ArrayList<>(Collections.singletonList(new FieldEntry("state", spec))));
        ConfigBundle read = roundTrip(new ConfigBundle(4, new ArrayList<>(Collections.singletonList(group)), "bundle"), ConfigBundle.CREATOR);

        assertEquals(4, read.version);
        assertEquals("bundle", read.getName());
        Map<String, ModelBase.FieldSpec<?, ?>> fields = read.getMappings("group");
        ModelBase.FieldSpec<?, ?> readSpec = fields.get("state");
        assertEquals(7, readSpec.getFieldId());
        assertTrue(readSpec.isArrayOut && !readSpec.isArrayIn);
        assertEquals("Cls", readSpec.className);
        // After reading, each field spec points back to the bundle it was read into.
        assertSame(read, readSpec.bundle);
        // The mapping works both ways after the trip: 1 decodes to on and off encodes to 0.
        assertEquals("on", readSpec.converter.mapping.decodeValue(1));
        assertEquals(0, readSpec.converter.mapping.encodeValue("off"));
    }

    // Binder, typed arrays (with longs inside), bundle, a platform parcelable and a null.
    @Test
    public void getServiceRequestRoundTrip() {
        Binder binder = new Binder();
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // 9,000,000,000 is above the int maximum of 2,147,483,647, so a version cut to 32 bits
        // would not match.
        Feature[] features = {new Feature("f", 1, 9_000_000_000L)};
        GetServiceRequest request = new GetServiceRequest(6, 12, 4, "pkg", binder, new Scope[] {new Scope("s")}, extras,
                new Account("me", "type"), features, null, true, 99, false, null);
        GetServiceRequest read = roundTrip(request, GetServiceRequest.CREATOR);

        assertEquals(6, read.protocolVersion);
        assertEquals(4, read.requestType);
        assertEquals("pkg", read.packageName);
        // In the same process the binder comes back as the very object written.
        assertSame(binder, read.accountAccessor);
        assertArrayEquals(new Scope[] {new Scope("s")}, read.scopes);
        assertEquals("v", read.extraArgs.getString("k"));
        assertEquals(new Account("me", "type"), read.account);
        assertArrayEquals(features, read.features);
        assertEquals(9_000_000_000L, read.features[0].version);
        // The available features were passed as null and come back as an empty array.
        assertEquals(0, read.availableFeatures.length);
        assertTrue(read.allowCaching);
        assertEquals(99, read.callingUid);
        assertNull(read.getAttributionTag());
    }

    // Unknown fields in either header form are skipped; a null written as a header is read as null.
    @Test
    public void readerSkipsUnknownFieldsAndReadsNullHeaders() {
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, 5);
        // Field ids 40 and 41 are unknown to this entry, one bundle and one long, so the reader
        // must skip each by its size.
        ParcelWriter.writeBundle(parcel, 40, new Bundle(), false);
        ParcelWriter.writeLong(parcel, 41, 7L);
        // Writes the null string as a field header, which must read back as null.
        ParcelWriter.writeString(parcel, 2, null, true);
        ParcelWriter.writeInt(parcel, 3, 8);
        ParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);

        ParcelableEntry read = ParcelableEntry.CREATOR.createFromParcel(parcel);

        assertEquals(5, read.version);
        assertNull(read.name);
        assertEquals(8, read.value);
    }

    // An object claiming more bytes than the parcel holds, and a field of the wrong size, are refused.
    @Test
    public void readerRejectsBadSizes() {
        Parcel parcel = Parcel.obtain();
        new ParcelableEntry("n", 1).writeToParcel(parcel, 0);
        Parcel truncated = Parcel.obtain();
        // Drops the last 4 bytes, so the object header claims more bytes than the parcel holds.
        truncated.appendFrom(parcel, 0, parcel.dataSize() - 4);
        truncated.setDataPosition(0);
        assertThrows(ParcelReader.ParcelReadException.class, () -> ParcelableEntry.CREATOR.createFromParcel(truncated));

        Parcel wrongSize = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(wrongSize);
        // Field 1 is written as an 8-byte long where the entry reads 4 bytes, so the size check
        // must refuse it.
        ParcelWriter.writeLong(wrongSize, 1, 5L);
        ParcelWriter.finishObjectHeader(wrongSize, header);
        wrongSize.setDataPosition(0);
        assertThrows(ParcelReader.ParcelReadException.class, () -> ParcelableEntry.CREATOR.createFromParcel(wrongSize));
    }

    // A safe parcelable carried as an intent extra and as Base64, and an absent extra.
    @Test
    public void parcelableIntentsCarryAnObject() {
        Intent intent = new Intent();
        ParcelableIntents.putIntoIntent(new ParcelableEntry("x", 42), intent, "entry");

        ParcelableEntry fromIntent = ParcelableIntents.readFromIntent(intent, "entry", ParcelableEntry.CREATOR);
        // Goes through Base64 and back, so the result relies on both conversions.
        ParcelableEntry fromBase64 = ParcelableIntents.fromBase64(ParcelableIntents.toBase64(fromIntent), ParcelableEntry.CREATOR);

        assertEquals("x", fromBase64.name);
        assertEquals(42, fromBase64.value);
        assertEquals(1, fromBase64.version);
        // A key that was never put into the intent gives null.
        assertNull(ParcelableIntents.readFromIntent(intent, "other", ParcelableEntry.CREATOR));
    }
}
