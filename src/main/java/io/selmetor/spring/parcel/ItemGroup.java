/*
 * Holds a titled, versioned list of field entries and writes it into a Parcel as numbered fields,
 * built either from a ready list or from a map of field specs.
 */
package io.selmetor.spring.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.Map;

public final class ItemGroup extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ItemGroup> CREATOR = new ConfigGroupCreator();

    public final int version;

    @Nullable
    public final ArrayList<FieldEntry> items;

    public final String title;


    public ItemGroup(int version, String title, @Nullable ArrayList<FieldEntry> items) {
        this.version = version;
        this.title = title;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Version, title and items go under ids 1, 2 and 3, which a reader must match; endHeader
        // closes the block opened here.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        ParcelWriter.writeString(parcel, 2, title, false);
        ParcelWriter.writeTypedList(parcel, 3, items,false);
        ParcelWriter.endHeader(parcel, header);
    }

    /**
     * Always sets version 1 and wraps each map key and its spec in a FieldEntry.
     */
    public ItemGroup(String title, Map<String, ModelBase.FieldSpec<?, ?>> fields) {
        this.version = 1;
        this.title = title;
        ArrayList<FieldEntry> convertedFields;
        // A null map leaves items null, not empty.
        if (fields == null) convertedFields = null;
        else {
            convertedFields = new ArrayList<>();
            // Entry order follows the map's key iteration order.
            for (String key : fields.keySet()) {
                convertedFields.add(new FieldEntry(key, fields.get(key)));
            }
        }
        this.items = convertedFields;
    }
}
