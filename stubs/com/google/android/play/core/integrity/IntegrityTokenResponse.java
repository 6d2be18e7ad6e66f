// Stands in for Play Integrity's IntegrityTokenResponse (an AAR from Google's Maven repository):
// the token the Play Store returns.
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenResponse {
    public abstract String token();
}
