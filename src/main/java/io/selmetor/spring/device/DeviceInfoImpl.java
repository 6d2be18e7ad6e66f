package io.selmetor.spring.device;

import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

/**
 * The running device, read from android.os.Build.
 */
@AnyThread
public final class DeviceInfoImpl implements DeviceInfo {

    @NonNull
    public static DeviceInfo create() {
        return new DeviceInfoImpl();
    }

    @NonNull
    @Override
    public String getPlatform() {
        return "android";
    }

    @NonNull
    @Override
    public String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    @NonNull
    @Override
    public String getModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
