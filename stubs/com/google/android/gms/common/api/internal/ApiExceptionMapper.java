// Stands in for Google Play services' com.google.android.gms.common.api.internal.ApiExceptionMapper:
// the mapper a GoogleApi is given to turn a failed Status into an ApiException.
package com.google.android.gms.common.api.internal;

public class ApiExceptionMapper {
}
