// Stands in for Google Play services' com.google.android.gms.common.api.HasApiKey: marks a client
// that is keyed by the options it was built with.
package com.google.android.gms.common.api;

public interface HasApiKey<O extends Api.ApiOptions> {
}
