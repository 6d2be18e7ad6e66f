package io.selmetor.spring.ads;

import android.os.Bundle;

/**
 * What every ad request is sent with: the agent that asks and the extras for the ad network.
 */
public class AdSettings {
    public final String requestAgent;
    public final Bundle networkExtras;

    public AdSettings(String requestAgent, Bundle networkExtras) {
        this.requestAgent = requestAgent;
        this.networkExtras = networkExtras;
    }

    public String getRequestAgent() {
        return requestAgent;
    }

    public Bundle getNetworkExtras() {
        return networkExtras;
    }
}
