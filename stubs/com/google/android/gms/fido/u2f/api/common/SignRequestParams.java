// Stands in for Play services FIDO's U2F SignRequestParams (the served one takes its own ChannelIdValue): holds the fields that
// SignRequestParamsCreator reads, in field-id order.
package com.google.android.gms.fido.u2f.api.common;

import android.net.Uri;

import io.selmetor.spring.fido.ChannelIdValue;

import java.util.List;

public class SignRequestParams {
    public final Integer requestId;
    public final Double timeoutSeconds;
    public final Uri appId;
    public final byte[] defaultSignChallenge;
    public final List registeredKeys;
    public final ChannelIdValue channelIdValue;
    public final String displayHint;

    public SignRequestParams(Integer requestId, Double timeoutSeconds, Uri appId, byte[] defaultSignChallenge,
            List registeredKeys, ChannelIdValue channelIdValue, String displayHint) {
        this.requestId = requestId;
        this.timeoutSeconds = timeoutSeconds;
        this.appId = appId;
        this.defaultSignChallenge = defaultSignChallenge;
        this.registeredKeys = registeredKeys;
        this.channelIdValue = channelIdValue;
        this.displayHint = displayHint;
    }
}
