/*
 * Retries fetching a deferred deep link. It counts attempts in preferences and marks retrieval
 * complete once the limit is reached.
 */
package io.selmetor.spring.analytics2;

public final class DeepLinkRetryRunnable implements Runnable {
    public final AppMeasurementBaseComponent owner;

    public DeepLinkRetryRunnable(AppMeasurementBaseComponent appMeasurementBaseComponent) {
        this.owner = appMeasurementBaseComponent;
    }


    @Override
    public final void run() {
        CoreComponent component = this.owner;
        component.checkThread();
        if (!component.core.getPreferences().deepLinkRetrievalComplete.get()) {
            // The count read before incrementing decides the outcome. Runs reading 0 through 4
            // each fetch, making five fetches. The run that reads 5 logs a warning and sets the
            // complete flag, which stops every later run at the first check.
            long j = component.core.getPreferences().deepLinkRetrievalAttempts.get();
            component.core.getPreferences().deepLinkRetrievalAttempts.set(1L + j);
            component.core.getSettingsHelper();
            if (j >= 5L) {
                component.core.getLogger().getWarnLogger().log("Permanently failed to retrieve Deferred Deep Link. Reached maximum retries.");
                component.core.getPreferences().deepLinkRetrievalComplete.set(true);
                return;
            }
            component.core.fetchDeferredDeepLink();
            return;
        }
        component.core.getLogger().getDebugLogger().log("Deferred Deep Link already retrieved. Not fetching again.");
    }
}
