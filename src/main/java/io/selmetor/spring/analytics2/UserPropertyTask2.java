/*
 * Sends one user property set or removal to the measurement service through the given
 * ServiceClient, then reschedules the upload.
 */
package io.selmetor.spring.analytics2;

import io.selmetor.spring.connection.Preconditions;

public final class UserPropertyTask2 implements Runnable {
    public final ServiceClient userProperties;
    public final boolean isRemoval;
    public final AppMetadata entry;
    public final UserAttributeParcel value;

    public UserPropertyTask2(ServiceClient userProperties, AppMetadata entry, boolean isRemoval, UserAttributeParcel value) {
        this.userProperties = userProperties;
        this.entry = entry;
        this.isRemoval = isRemoval;
        this.value = value;
    }

    @Override
    public final void run() {
        IMeasurementService service = ServiceClient.getService(userProperties);
        // With no service connection the property is dropped and only an error is logged.
        if(service == null) {
            userProperties.appComponent.getLogger().getErrorLogger().log("Discarding data. Failed to set user property");
        } else {
            Preconditions.checkNotNull(entry);
            // A removal passes null in place of the attribute value.
            userProperties.sendStoredData(service, isRemoval ?null:value, entry);
            ServiceClient.rescheduleUpload(userProperties);
        }
    }
}
