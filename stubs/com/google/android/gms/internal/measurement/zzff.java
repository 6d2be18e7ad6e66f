/*
 * Stand-in for Play services' measurement config message: config version, GMP app id, whether the
 * config is enabled, the app instance id, key/value entries, field names, event configs and
 * edit-event script programs. It is written as JSON by zzbx and read back by zzfe.zzj.
 */
package com.google.android.gms.internal.measurement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzff {
    private static final zzff DEFAULT = new zzfe().zzaD();

    final Long version;
    final String gmpAppId;
    final boolean enabled;
    final String appInstanceId;
    final List<zzfj> entries;
    final List<zzfb> fields;
    final List<zzfc> eventConfigs;
    final List<zzgt> programs;

    zzff(Long version, String gmpAppId, boolean enabled, String appInstanceId, List<zzfj> entries,
         List<zzfb> fields, List<zzfc> eventConfigs, List<zzgt> programs) {
        this.version = version;
        this.gmpAppId = gmpAppId;
        this.enabled = enabled;
        this.appInstanceId = appInstanceId;
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
        this.fields = Collections.unmodifiableList(new ArrayList<>(fields));
        this.eventConfigs = Collections.unmodifiableList(new ArrayList<>(eventConfigs));
        this.programs = Collections.unmodifiableList(new ArrayList<>(programs));
    }

    /** The empty config, to merge into. */
    public static zzff zze() {
        return DEFAULT;
    }

    /** The empty config, used when none can be read. */
    public static zzff zzg() {
        return DEFAULT;
    }

    public zzfe zzbB() {
        return new zzfe(this);
    }

    public int zza() {
        return programs.size();
    }

    public long zzc() {
        return version == null ? 0L : version;
    }

    public String zzh() {
        return gmpAppId == null ? "" : gmpAppId;
    }

    public List<zzgt> zzo() {
        return programs;
    }

    public List<zzfj> zzp() {
        return entries;
    }

    public boolean zzs() {
        return enabled;
    }

    public boolean zzt() {
        return gmpAppId != null;
    }

    public boolean zzu() {
        return version != null;
    }

    /**
     * This stub writes the config as UTF-8 JSON text, unlike the Play services message, which
     * gives protocol buffer bytes.
     */
    public byte[] zzbx() {
        try {
            JSONObject json = new JSONObject();
            if (version != null) {
                json.put("version", version.longValue());
            }
            json.putOpt("gmp_app_id", gmpAppId);
            json.put("enabled", enabled);
            json.putOpt("app_instance_id", appInstanceId);
            JSONArray entryArray = new JSONArray();
            for (zzfj entry : entries) {
                entryArray.put(new JSONObject().put("key", entry.zzb()).put("value", entry.zzc()));
            }
            json.put("entries", entryArray);
            JSONArray fieldArray = new JSONArray();
            for (zzfb field : fields) {
                fieldArray.put(field.zzb());
            }
            json.put("fields", fieldArray);
            JSONArray eventArray = new JSONArray();
            for (zzfc event : eventConfigs) {
                JSONObject item = new JSONObject().put("name", event.zzc());
                item.putOpt("first", event.first());
                item.putOpt("second", event.second());
                item.putOpt("sampling_rate", event.samplingRate());
                eventArray.put(item);
            }
            json.put("events", eventArray);
            JSONArray programArray = new JSONArray();
            for (zzgt program : programs) {
                JSONArray activities = new JSONArray();
                for (zzgr activity : program.zza().zzd()) {
                    activities.put(activity.zzb());
                }
                programArray.put(new JSONObject().put("source", program.source()).put("activities", activities));
            }
            json.put("programs", programArray);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException("Config could not be written", e);
        }
    }
}
