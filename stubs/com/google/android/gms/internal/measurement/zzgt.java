/*
 * Stand-in for an edit-event script program message: the program source and the activities it
 * declares.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzgt {
    private final String source;
    private final Body body;

    public zzgt(String source, List<zzgr> activities) {
        this.source = source;
        this.body = new Body(activities);
    }

    public String source() {
        return source;
    }

    public Body zza() {
        return body;
    }

    /** The activities of the program. */
    public static final class Body {
        private final List<zzgr> activities;

        Body(List<zzgr> activities) {
            this.activities = Collections.unmodifiableList(new ArrayList<>(activities));
        }

        public int zza() {
            return activities.size();
        }

        public List<zzgr> zzd() {
            return activities;
        }
    }
}
