// Stands in for Play Integrity's IntegrityManager (an AAR from Google's Maven repository): asks the
// Play Store for an integrity token.
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;

public interface IntegrityManager {
    Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request);
}
