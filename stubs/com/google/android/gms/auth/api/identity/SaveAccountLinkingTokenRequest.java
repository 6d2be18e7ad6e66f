// Stands in for Google Play services Identity's SaveAccountLinkingTokenRequest (sign-in service,
// not available here): a plain holder of the values the bundled creator reads from a parcel.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

import java.util.List;

public class SaveAccountLinkingTokenRequest {
    private final PendingIntent consentPendingIntent;
    private final String tokenType;
    private final String serviceId;
    private final List<String> scopes;
    private final String sessionId;
    private final int theme;

    public SaveAccountLinkingTokenRequest(PendingIntent consentPendingIntent, String tokenType, String serviceId,
            List<String> scopes, String sessionId, int theme) {
        this.consentPendingIntent = consentPendingIntent;
        this.tokenType = tokenType;
        this.serviceId = serviceId;
        this.scopes = scopes;
        this.sessionId = sessionId;
        this.theme = theme;
    }
}
