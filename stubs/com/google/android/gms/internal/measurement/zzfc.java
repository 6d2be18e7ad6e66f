/*
 * Stand-in for a measurement event config message (and its builder): an event name, two optional
 * switches and an optional sampling rate.
 */
package com.google.android.gms.internal.measurement;

public final class zzfc {
    private String name = "";
    private Boolean first;
    private Boolean second;
    private Integer samplingRate;

    public zzfc(String name, Boolean first, Boolean second, Integer samplingRate) {
        this.name = name == null ? "" : name;
        this.first = first;
        this.second = second;
        this.samplingRate = samplingRate;
    }

    /** A copy to change. */
    public zzfc zzbB() {
        return new zzfc(name, first, second, samplingRate);
    }

    public int zza() {
        return samplingRate == null ? 0 : samplingRate;
    }

    public zzfc zzb(String name) {
        this.name = name == null ? "" : name;
        return this;
    }

    public String zzc() {
        return name;
    }

    public boolean zzd() {
        return first != null && first;
    }

    public boolean zze() {
        return second != null && second;
    }

    public boolean zzf() {
        return first != null;
    }

    public boolean zzg() {
        return second != null;
    }

    public boolean zzh() {
        return samplingRate != null;
    }

    Boolean first() {
        return first;
    }

    Boolean second() {
        return second;
    }

    Integer samplingRate() {
        return samplingRate;
    }
}
