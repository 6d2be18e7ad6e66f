/*
 * Two-way lookup between string names and integer ids that can travel as a parcel. addMapping
 * fills a HashMap and a SparseArray together. encodeValue and decodeValue translate in each
 * direction and fall back to the entry named gms_unknown when one exists. writeToParcel flattens
 * the HashMap into ParcelableEntry objects, and MappingCreator rebuilds both maps from them.
 */
package io.selmetor.spring.parcel3;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.selmetor.spring.parcel.ModelBase;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ParcelableMapping extends AbstractSafeParcelable implements ModelBase.Mapper {
    @NonNull
    public static final Parcelable.Creator<ParcelableMapping> CREATOR = new MappingCreator();
    public final HashMap<String, Integer> nameToId;
    public final SparseArray<String> idToName;
    public final int version;

    public ParcelableMapping() {
        this.version = 1;
        this.nameToId = new HashMap<>();
        this.idToName = new SparseArray<>();
    }

    public ParcelableMapping(int version, ArrayList<ParcelableEntry> arrayList) {
        this.version = version;
        this.nameToId = new HashMap<>();
        this.idToName = new SparseArray<>();
        // Entries are re-added in list order, so a later entry with the same name or id overrides
        // an earlier one.
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            ParcelableEntry parcelableEntry = arrayList.get(index);
            addMapping(parcelableEntry.name, parcelableEntry.value);
        }
    }

    @Override
    @NonNull
    public final Object decodeValue(@NonNull Object obj) {
        // Example: with gms_unknown->0 and a->1 added, id 1 gives a and id 7 gives gms_unknown.
        // Without a gms_unknown entry, id 7 gives null.
        String str = this.idToName.get(((Integer) obj).intValue());
        return (str == null && this.nameToId.containsKey("gms_unknown")) ? "gms_unknown" : str;
    }

    @Override
    @Nullable
    public final Object encodeValue(@NonNull Object obj) {
        Integer num = this.nameToId.get((String) obj);
        // An unknown name maps to the id of gms_unknown, or to null when there is no such entry.
        return num == null ? (Integer) this.nameToId.get("gms_unknown") : num;
    }

    @NonNull
    public ParcelableMapping addMapping(@NonNull String str, int i) {
        // Re-adding a name with a new id leaves its old id still pointing to that name in
        // idToName.
        this.nameToId.put(str, Integer.valueOf(i));
        this.idToName.put(i, str);
        return this;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ArrayList arrayList = new ArrayList();
        // Only nameToId is written. The reader rebuilds idToName from these pairs, so two names
        // sharing an id decode to whichever pair is read last.
        Iterator it = this.nameToId.keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            arrayList.add(new ParcelableEntry(str, ((Integer) this.nameToId.get(str)).intValue()));
        }
        ParcelWriter.writeTypedList(parcel, 2, arrayList, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
