package io.selmetor.spring.analytics2;

/**
 * Makes measurement network requests on the network thread; see DeepLinkFetchTask.
 */
public final class NetworkClient extends AppHelper {

    public NetworkClient(AnalyticsCore core) {
        super(core);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
