/*
 * Holds a named, versioned configuration as a two-level map from group title to field name to
 * FieldSpec. The constructor flattens a list of ItemGroups into that map and then binds every spec
 * back to this bundle; writeToParcel rebuilds ItemGroups from the map so the list form is what
 * travels in a Parcel. Lookup by group title goes through getMappings.
 */
package io.selmetor.spring.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ConfigBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigBundle> CREATOR = new ResultCreator();
    /**
     * Keyed by group title; each inner map is keyed by field name.
     */
    public final HashMap<String, Map<String, ModelBase.FieldSpec<?, ?>>> entries;
    public final String name;
    public final int version;

    public ConfigBundle(int versionCode, ArrayList<ItemGroup> groups, String bundleName) {
        this.version = versionCode;
        // HashMap.put means a later group with a repeated title replaces an earlier one, and a
        // repeated field name inside a group keeps only the last spec.
        HashMap hashMap = new HashMap();
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            ItemGroup itemGroup = groups.get(i);
            String title = itemGroup.title;
            HashMap groupMap = new HashMap();
            ArrayList<FieldEntry> items = itemGroup.items;
            // Each group must carry a non-null item list.
            Preconditions.checkNotNull(items);
            int itemCount = items.size();
            for (int j = 0; j < itemCount; j++) {
                FieldEntry fieldEntry = itemGroup.items.get(j);
                groupMap.put(fieldEntry.fieldName, fieldEntry.fieldValue);
            }
            hashMap.put(title, groupMap);
        }
        this.entries = hashMap;
        Preconditions.checkNotNull(bundleName);
        this.name = bundleName;
        // Runs last so every spec is attached only once entries and name are assigned.
        bindMappings();
    }

    // Links every field spec back to this bundle.
    public final void bindMappings() {
        for (String key : this.entries.keySet()) {
            Map<String, ModelBase.FieldSpec<?, ?>> map = this.entries.get(key);
            for (String fieldKey : map.keySet()) {
                // Every spec in every group is attached to this same bundle instance.
                map.get(fieldKey).attachBundle(this);
            }
        }
    }

    @Nullable
    public final Map<String, ModelBase.FieldSpec<?, ?>> getMappings(String key) {
        // Returns null when no group has this title.
        return this.entries.get(key);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Output order follows HashMap key iteration, not the order the groups were passed in.
        for (String key : this.entries.keySet()) {
            sb.append(key);
            sb.append(":\n");
            Map<String, ModelBase.FieldSpec<?, ?>> map = this.entries.get(key);
            for (String fieldKey : map.keySet()) {
                sb.append("  ");
                sb.append(fieldKey);
                sb.append(": ");
                sb.append(map.get(fieldKey));
            }
        }
        return sb.toString();
    }

    @Override // io.selmetor.spring.parcel4.AbstractSafeParcelable, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Tags 1 to 3 here must stay in step with the field numbers the bundle's CREATOR reads
        // back.
        ParcelWriter.writeInt(parcel, 1, this.version);
        ArrayList arrayList = new ArrayList();
        // Groups are rebuilt from the map, so their order in the Parcel is the map's iteration
        // order and duplicates dropped in the constructor are gone.
        for (String key : this.entries.keySet()) {
            arrayList.add(new ItemGroup(key, this.entries.get(key)));
        }
        ParcelWriter.writeTypedList(parcel, 2, arrayList, false);
        ParcelWriter.writeString(parcel, 3, this.name, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
