/*
 * Clears the stored app identity only while it still matches the app id captured at construction.
 * An identity for a different id that was set in the meantime is left intact.
 */
package io.selmetor.spring.analytics2;

public final class ClearTokenRunnable implements Runnable {
    public final AppMeasurementBaseComponent owner;
    public final String appId;

    public ClearTokenRunnable(AppMeasurementBaseComponent appMeasurementBaseComponent, String str) {
        this.owner = appMeasurementBaseComponent;
        this.appId = str;
    }

    @Override
    public final void run() {
        CoreComponent component = this.owner;
        String str = this.appId;
        if (component.core.getAppIdentity().matchesAppId(str)) {
            component.core.getAppIdentity().clearAppIdentity();
        }
    }
}
