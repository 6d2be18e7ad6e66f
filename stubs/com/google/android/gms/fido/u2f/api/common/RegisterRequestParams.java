// Stands in for Play services FIDO's U2F RegisterRequestParams (the served one takes its own ChannelIdValue): holds the fields that
// RegisterRequestParamsCreator reads, in field-id order.
package com.google.android.gms.fido.u2f.api.common;

import android.net.Uri;

import io.selmetor.spring.fido.ChannelIdValue;

import java.util.List;

public class RegisterRequestParams {
    public final Integer requestId;
    public final Double timeoutSeconds;
    public final Uri appId;
    public final List registerRequests;
    public final List registeredKeys;
    public final ChannelIdValue channelIdValue;
    public final String displayHint;

    public RegisterRequestParams(Integer requestId, Double timeoutSeconds, Uri appId, List registerRequests,
            List registeredKeys, ChannelIdValue channelIdValue, String displayHint) {
        this.requestId = requestId;
        this.timeoutSeconds = timeoutSeconds;
        this.appId = appId;
        this.registerRequests = registerRequests;
        this.registeredKeys = registeredKeys;
        this.channelIdValue = channelIdValue;
        this.displayHint = displayHint;
    }
}
