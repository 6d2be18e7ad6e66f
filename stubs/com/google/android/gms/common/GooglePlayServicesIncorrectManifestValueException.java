// Stands in for Google Play services' com.google.android.gms.common
// .GooglePlayServicesIncorrectManifestValueException: the app's manifest names another Play
// services version than the one this code was built for.
package com.google.android.gms.common;

public final class GooglePlayServicesIncorrectManifestValueException extends IllegalStateException {
    public GooglePlayServicesIncorrectManifestValueException(int actualVersion) {
        super("The meta-data tag in your app's AndroidManifest.xml has the wrong value: " + actualVersion);
    }
}
