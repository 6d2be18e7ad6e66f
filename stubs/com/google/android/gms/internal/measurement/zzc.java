/*
 * Stand-in for Play services' edit-event script engine. The script interpreter can't be had here,
 * so a loaded program never applies to an event: every event passes unchanged and none is added.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class zzc {
    private final Map<String, Callable<?>> functions = new HashMap<>();
    private zzgt program;
    private final Result result = new Result();

    public zzc() {
    }

    /** Offers a function to the program under the name. */
    public void zzd(String name, Callable<?> function) {
        functions.put(name, function);
    }

    public void zzc(zzgt program) throws zzd {
        if (program == null) {
            throw new zzd("No program to load");
        }
        this.program = program;
    }

    /** Runs the program on the event; false, since no program is interpreted. */
    public boolean zze(zzaa event) throws zzd {
        if (program == null) {
            throw new zzd("No program loaded");
        }
        result.event = event;
        result.created.clear();
        return false;
    }

    /** Whether the last run added events. */
    public boolean zzf() {
        return !result.created.isEmpty();
    }

    /** Whether the last run changed the event. */
    public boolean zzg() {
        return false;
    }

    public Result zza() {
        return result;
    }

    /** The event of the last run and the events it added. */
    public static final class Result {
        zzaa event;
        final List<zzaa> created = new ArrayList<>();

        public zzaa zzb() {
            return event;
        }

        public List<zzaa> zzc() {
            return Collections.unmodifiableList(created);
        }
    }
}
