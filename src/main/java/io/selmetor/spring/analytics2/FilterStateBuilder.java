/*
 * Collects one app's per-filter evaluation state and builds a zzfp from it. With no stored state
 * it starts from empty bit sets and maps. Stored state seeds the bit sets and timestamp map
 * directly and wraps each stored sequence timestamp in a one-element list. apply folds each
 * EventCondition in by filter id: it sets result and evaluated bits, keeps the latest event
 * timestamp and collects sequence timestamps, all in seconds. build then converts the bits to long
 * lists, emits timestamp and sorted sequence entries, and records whether the state is newly
 * created.
 */
package io.selmetor.spring.analytics2;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzfp;
import com.google.android.gms.internal.measurement.zzfq;
import com.google.android.gms.internal.measurement.zzfr;
import com.google.android.gms.internal.measurement.zzgh;
import com.google.android.gms.internal.measurement.zzgi;
import com.google.android.gms.internal.measurement.zzgj;
import com.google.android.gms.internal.measurement.zzgk;
import com.google.android.gms.internal.measurement.zzoy;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FilterStateBuilder {
    public final MeasurementContext context;
    public String appId;
    /**
     * True only after the empty-state constructor; build passes it to the filter builder.
     */
    public boolean newlyCreated;
    public BitSet resultBits;
    public BitSet evaluatedBits;
    public Map<Integer, Long> timestamps;
    public Map<Integer, List<Long>> sequenceTimestamps;
    /**
     * Set only by the seeding constructor; when null, build leaves it out.
     */
    public zzgi previousResults;

    public FilterStateBuilder(MeasurementContext measurementContext, String str, FilterOptions filterOptions) {
        this.context = measurementContext;
        this.appId = str;
        this.newlyCreated = true;
        this.resultBits = new BitSet();
        this.evaluatedBits = new BitSet();
        this.timestamps = new ArrayMap<>();
        this.sequenceTimestamps = new ArrayMap<>();
    }

    /**
     * The bit sets and the timestamps map are stored by reference, so later apply calls change the
     * caller's objects.
     */
    public FilterStateBuilder(MeasurementContext measurementContext, String str, zzgi zzgi, BitSet bitSet, BitSet bitSet2, Map<Integer, Long> map, Map<Integer, Long> map2, FilterOptions filterOptions) {
        this.context = measurementContext;
        this.appId = str;
        this.resultBits = bitSet;
        this.evaluatedBits = bitSet2;
        this.timestamps = map;
        this.sequenceTimestamps = new ArrayMap<>();
        // Each stored sequence timestamp becomes a one-element list, so apply can extend or clear
        // it like a fresh one.
        for (Integer num : map2.keySet()) {
            List arrayList = new ArrayList();
            arrayList.add((Long) map2.get(num));
            this.sequenceTimestamps.put(num, arrayList);
        }
        this.newlyCreated = false;
        this.previousResults = zzgi;
    }

    public final void apply(@NonNull EventCondition eventCondition) {
        int filterId = eventCondition.getFilterId();
        // Each of the four condition fields is applied only when non-null, so a condition can
        // update any subset of a filter's state.
        if (eventCondition.evaluated != null) {
            this.evaluatedBits.set(filterId, eventCondition.evaluated.booleanValue());
        }
        if (eventCondition.result != null) {
            this.resultBits.set(filterId, eventCondition.result.booleanValue());
        }
        if (eventCondition.eventTimestamp != null) {
            Long l = (Long) this.timestamps.get(Integer.valueOf(filterId));
            // Milliseconds become seconds, and only a later value replaces the stored one; e.g.
            // stored 1700 with a new 1699000 ms (1699 s) keeps 1700.
            long longValue = eventCondition.eventTimestamp.longValue() / 1000;
            if (l == null || longValue > l.longValue()) {
                this.timestamps.put(Integer.valueOf(filterId), Long.valueOf(longValue));
            }
        }
        if (eventCondition.sequenceTimestamp != null) {
            List list = (List) this.sequenceTimestamps.get(Integer.valueOf(filterId));
            if (list == null) {
                list = new ArrayList();
                this.sequenceTimestamps.put(Integer.valueOf(filterId), list);
            }
            // A sequence start drops earlier timestamps for this filter before the new one is
            // added.
            if (eventCondition.isSequenceStart()) {
                list.clear();
            }
            zzoy.zzc();
            // With the unique-timestamps flag on, a new sequence also resets the list.
            if (this.context.core.getSettingsHelper().getBooleanFlag(this.appId, Constants.UNIQUE_SEQUENCE_TIMESTAMPS_FLAG) && eventCondition.isNewSequence()) {
                list.clear();
            }
            zzoy.zzc();
            // With that flag on, each second is stored once: 5200 ms and 5900 ms both become 5,
            // and only the first is added. With it off, duplicates accumulate.
            if (this.context.core.getSettingsHelper().getBooleanFlag(this.appId, Constants.UNIQUE_SEQUENCE_TIMESTAMPS_FLAG)) {
                Long seconds = Long.valueOf(eventCondition.sequenceTimestamp.longValue() / 1000);
                if (!list.contains(seconds)) {
                    list.add(seconds);
                }
            } else {
                list.add(Long.valueOf(eventCondition.sequenceTimestamp.longValue() / 1000));
            }
        }
    }

    @NonNull
    public final zzfp build(int i) {
        zzfo filterBuilder = zzfp.zzb();
        filterBuilder.zza(i);
        filterBuilder.zzc(this.newlyCreated);
        if (this.previousResults != null) {
            filterBuilder.zzd(this.previousResults);
        }
        zzgh resultsBuilder = zzgi.zze();
        resultsBuilder.zzb(BitSetConverter.toLongList(this.resultBits));
        resultsBuilder.zzd(BitSetConverter.toLongList(this.evaluatedBits));
        List list;
        Map map = this.timestamps;
        // A null map leaves the timestamp list unset, and entries whose value is null are skipped.
        if (map == null) {
            list = null;
        } else {
            list = new ArrayList(map.size());
            for (Integer num : this.timestamps.keySet()) {
                int intValue = num.intValue();
                Long l = (Long) this.timestamps.get(num);
                if (l != null) {
                    zzfq timestampBuilder = zzfr.zzc();
                    timestampBuilder.zzb(intValue);
                    timestampBuilder.zza(l.longValue());
                    list.add((zzfr) timestampBuilder.zzaD());
                }
            }
        }
        if (list != null) {
            resultsBuilder.zza(list);
        }
        Map map2 = this.sequenceTimestamps;
        // A null sequence map gives an empty list rather than none, so zzc is called in every
        // case.
        if (map2 == null) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList(map2.size());
            for (Integer num2 : this.sequenceTimestamps.keySet()) {
                zzgj sequenceBuilder = zzgk.zzd();
                sequenceBuilder.zzb(num2.intValue());
                List list2 = (List) this.sequenceTimestamps.get(num2);
                if (list2 != null) {
                    // Sorting is in place, so the stored list stays ascending afterwards. A filter
                    // whose list is null still gets an entry, built without calling zza.
                    Collections.sort(list2);
                    sequenceBuilder.zza(list2);
                }
                list.add((zzgk) sequenceBuilder.zzaD());
            }
        }
        resultsBuilder.zzc(list);
        filterBuilder.zzb(resultsBuilder);
        return (zzfp) filterBuilder.zzaD();
    }

    /**
     * Returns the live result bit set, not a copy.
     */
    public static BitSet getResultBits(FilterStateBuilder filterStateBuilder) {
        return filterStateBuilder.resultBits;
    }
}
