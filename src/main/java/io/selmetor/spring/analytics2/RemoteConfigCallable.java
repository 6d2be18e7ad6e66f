/*
 * Each call builds a new zzn named "internal.remoteConfig" around a fresh ConfigValueReader for
 * the captured store and package name.
 */
package io.selmetor.spring.analytics2;

import com.google.android.gms.internal.measurement.zzn;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public final RemoteConfigStore owner;
    public final String packageName;

    public RemoteConfigCallable(RemoteConfigStore remoteConfigStore, String str) {
        this.owner = remoteConfigStore;
        this.packageName = str;
    }

    @Override
    public final Object call() {
        RemoteConfigStore remoteConfigStore = this.owner;
        String str = this.packageName;
        return new zzn("internal.remoteConfig", new ConfigValueReader(remoteConfigStore, str));
    }
}
