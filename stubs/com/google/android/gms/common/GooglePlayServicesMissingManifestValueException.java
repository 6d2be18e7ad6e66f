// Stands in for Google Play services' com.google.android.gms.common
// .GooglePlayServicesMissingManifestValueException: the app's manifest lacks the Play services
// version meta-data.
package com.google.android.gms.common;

public final class GooglePlayServicesMissingManifestValueException extends IllegalStateException {
    public GooglePlayServicesMissingManifestValueException() {
        super("A required meta-data tag in your app's AndroidManifest.xml does not exist.");
    }
}
